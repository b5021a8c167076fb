#!/usr/bin/env bash
# Run by the build (maven-antrun-plugin): unpacks the AARs that maven-dependency-plugin copied, merges
# their classes into target/classes (test AARs into target/test-classes), generates R with Debian's aapt
# and writes the resource apk and test_config.properties that Robolectric reads.
set -euo pipefail
t=$PWD/target
gen=$t/generated-sources/r
rm -rf "$t/aar-x"
mkdir -p "$t/aar-x" "$gen" "$t/classes" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for scope in main test; do
  out=$t/classes
  [ $scope = test ] && out=$t/test-classes
  for aar in "$t"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar-x/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ $scope = main ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
    fi
  done
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.fensazo.takingphotos
PROPS
