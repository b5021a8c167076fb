/*
 * Runs the main screen, which sends users into text scanning or translation through camera or
 * gallery capture with cropping, and hosts a side drawer for account, membership, about and policy
 * pages. onCreate shows a loading dialog and requests an OCR access token asynchronously; only the
 * success callbacks dismiss that dialog and set hasGotToken, which every capture entry point
 * checks first. Before launching the picker, startCamera stores nextPageCode, and the crop
 * callback later reads it to choose the next screen. Activity results and permission results are
 * forwarded to the shared ImagePicker, except request code 1, which drives a
 * permission-then-bindDevice flow with retry and settings dialogs.
 */
package com.fensazo.takingphotos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.internal.NavigationMenuPresenter;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.gtdev5.geetolsdk.mylibrary.util.PermissionUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog;
import com.gtdev5.geetolsdk.mylibrary.widget.OnDialogClickListener;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.takingphotos.imagepicker.ImagePicker;
import com.fensazo.takingphotos.imagepicker.cropper.CropImage;
import com.fensazo.takingphotos.imagepicker.cropper.CropImageView;
import com.fensazo.takingphotos.ppua.BrowserActivity;
import com.fensazo.takingphotos.utils.DialogUtils;
import com.fensazo.takingphotos.utils.FileUtil;
import com.fensazo.takingphotos.utils.L;
import com.fensazo.takingphotos.utils.PermissionUtils_Check;
import com.fensazo.takingphotos.utils.UtilsNew;
import com.zhouwei.mzbanner.MZBannerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener{

    private DrawerLayout drawer;
    private LinearLayout mHistoryLayout;
    private View yszc_bj;
    public static final int RESULT_ACTION_SETTING = 1;
    private LinearLayout mTranslationText;
    private LinearLayout mScanTextByImage;
    private LinearLayout mScanTextByCamera;
    private LinearLayout mTranslationTextByIamge;
    private LinearLayout mTranslationTextByCamera;
    private MZBannerView bannerView;
    private NavigationView navigationView;
    private ImageView mVipCenter;
    private ImageView mUserCenter;
    private int freeTimes;
    /**
     * Time of the last back press that showed the exit toast. Because it starts at zero, the first
     * back press always shows the toast instead of exiting.
     */
    private long lastTime=0;
    /**
     * NEXT_SCAN and NEXT_TRAN are the two values nextPageCode takes. It is written in startCamera
     * before the picker opens and read in onCropImage after cropping.
     */
    private final int NEXT_TRAN = 102;
    private final int NEXT_SCAN = 101;
    private int nextPageCode ;
    /**
     * Set to true only by the success callbacks of the two token requests and never reset.
     * startCamera refuses to open the picker while it is false.
     */
    private boolean hasGotToken = false;
    private final int CHOOSE_BY_CAMERA=103;
    private final int CHOOSE_BY_GALLERY=104;
    private List<AdsNew> bannerList = new ArrayList<>();
    private   AlertDialog.Builder alertDialog ;
    /**
     * One picker instance serves all four capture buttons. It must receive both onActivityResult
     * and onRequestPermissionsResult forwards to complete its flow.
     */
    private  ImagePicker imagePicker = new ImagePicker();
    private int number_failures=0;//迭代次数

    /**
     * Drawer login item whose title onResume and logout rewrite to show the login state. It stays
     * null until initView has looked it up.
     */
    private  MenuItem dl = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registration here is paired with unregistering in onDestroy, so onEvent receives String
        // posts only while the activity exists.
        EventBus.getDefault().register(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color),0);
        alertDialog = new AlertDialog.Builder(this);
        initView();

        // The loading dialog is dismissed only from a token success callback. While neither
        // request has succeeded, it stays up.
        DialogUtils.showDialog(this,R.layout.view_loading);
        initAccessToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        yszc_bj = findViewById(R.id.yszc_bj);
        bannerView = findViewById(R.id.banner);
        bannerView.setVisibility(View.GONE);
        drawer = findViewById(R.id.drawer_layout);

        mVipCenter = findViewById(R.id.vipCenter);
        mUserCenter = findViewById(R.id.userCenter);
        navigationView = findViewById(R.id.nav_view);
        mHistoryLayout = findViewById(R.id.historyLayout);
        // Looked up after navigationView is bound, because the menu comes from that view.
        dl = navigationView.getMenu().findItem(R.id.menu_log_in);
        mTranslationText = findViewById(R.id.translation_text_ll);
        mScanTextByImage = findViewById(R.id.scan_text_by_image_ll);
        mScanTextByCamera = findViewById(R.id.scan_text_by_camera_ll);
        mTranslationTextByIamge = findViewById(R.id.translation_text_by_iamge_ll);
        mTranslationTextByCamera = findViewById(R.id.translation_text_by_camera_ll);
        navigationView.setNavigationItemSelectedListener(this);
        mUserCenter.setOnClickListener(view -> drawer.openDrawer(Gravity.START));
        mVipCenter.setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));
        mHistoryLayout.setOnClickListener(view -> startActivity(new Intent(this, ScanHistoryActivity.class)));

        // The agreement dialog's next() starts the permission check setup, while cansel() does
        // nothing.
        yszc_bj.setOnClickListener(view -> ServiceAgreementDialog.showServiceAgreementDialog(this, yszc_bj, new ServiceAgreementDialog.CallBack() {
            @Override
            public void next() {
                PermissionUtils_Check.getInstance(MainActivity.this).initData();
            }
            @Override
            public void cansel() {

            }
        } ));
        mScanTextByCamera.setOnClickListener(this);
        mScanTextByImage.setOnClickListener(this);
        mTranslationText.setOnClickListener(this);
        mTranslationTextByIamge.setOnClickListener(this);
        mTranslationTextByCamera.setOnClickListener(this);
        bannerList.add(new AdsNew(UtilsNew.getResourcesUri(this,R.drawable.banner1)));
        bannerList.add(new AdsNew(UtilsNew.getResourcesUri(this,R.drawable.banner2)));

        // Recolours the drawer separators white and sets them to 1 pixel high, since LayoutParams
        // heights are in pixels.
        setNavigationMenuLineStyle(navigationView, getResources().getColor(R.color.white), 1);
    }

    @Override
    protected void onStart() {

        super.onStart();
    }
    @Subscribe
    public void onEvent(String msg) {
        if (msg.equals("updateApp")) {
            updateApp(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title shows a masked phone number. For example, "13812345678" becomes "138" + "****"
        // + "5678". A number shorter than seven characters makes substring throw, and the catch
        // then shows the full number inside the logged-in label.
        if (dl != null) {
            if (!TextUtils.isEmpty(SpUtils.getInstance().getString("phone_number"))) {
                String number = SpUtils.getInstance().getString("phone_number");
                if (!TextUtils.isEmpty(number)) {
                    try {
                        dl.setTitle(number.substring(0, 3) + "****" + number.substring(7));
                    } catch (Exception e) {
                        e.printStackTrace();
                        dl.setTitle("已登录(" + number + ")");
                    }
                } else {
                    dl.setTitle("已登录");
                }

            } else {

                dl.setTitle("登录");
            }
        }
        // Refreshed on every resume, so config changes made while another screen was on top are
        // picked up.
        freeTimes = AppConfig.getInstance(this).getConfigInt("free_times");
    }

    @Override
    public void onClick(View v) {
        // Only the plain translation case uses this intent; the capture cases go through
        // startCamera.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.translation_text_ll:
                intent.setClass(MainActivity.this, TranslationActivity.class);
                startActivity(intent);
                break;
            case R.id.scan_text_by_camera_ll:
                startCamera(NEXT_SCAN,CHOOSE_BY_CAMERA);
                break;
            case R.id.scan_text_by_image_ll:
                startCamera(NEXT_SCAN,CHOOSE_BY_GALLERY);
                break;
            case R.id.translation_text_by_camera_ll:
                startCamera(NEXT_TRAN,CHOOSE_BY_CAMERA);
                break;
            case R.id.translation_text_by_iamge_ll:
                startCamera(NEXT_TRAN,CHOOSE_BY_GALLERY);
                break;
            default:
                break;
        }
    }
    /**
     * When no token is available this returns without picking, and checkTokenStatus starts a new
     * asynchronous request, so a later tap can succeed. A clickType other than the two constants
     * stores nextPageCode but opens nothing.
     */
    private void  startCamera(int nextCode,int clickType){
        if (!checkTokenStatus()) {
            return;
        }
        nextPageCode = nextCode;
        imagePicker.setCropImage(true);
        if(clickType == CHOOSE_BY_CAMERA){
            imagePicker.startCamera(MainActivity.this,imageCallback);
        }else if(clickType == CHOOSE_BY_GALLERY){
            imagePicker.startGallery(MainActivity.this,imageCallback);
        }

    }

    /**
     * Neither intent started here carries the cropped uri. The crop output goes to the file that
     * cropConfig sets with setOutputUri.
     */
    ImagePicker.Callback imageCallback =  new ImagePicker.Callback(){
        //拿到要裁剪的图片
        @Override
        public void onPickImage(Uri uri) {
            L.i("onPickImage >>>>>>>>>>>> "+uri.getPath());
        }
        //拿到裁剪后的图片
        @Override
        public void onCropImage(Uri uri) {
            super.onCropImage(uri);
            L.i("裁剪后的图片 "+uri.getPath());
            if(nextPageCode == NEXT_SCAN){
                startActivity(new Intent(MainActivity.this,DiscernResultActivity.class));
            }else if(nextPageCode == NEXT_TRAN){
                Intent intent = new Intent(MainActivity.this,TranslationActivity.class);
                // Only this entry passes needDiscern=true; the plain translation button opens the
                // same activity without the extra.
                intent.putExtra("needDiscern",true);
                startActivity(intent);
            }

        }
        //配置裁剪图片的参数
        @Override
        public void cropConfig(CropImage.ActivityBuilder builder) {
            // Multi-touch cropping with a rectangular frame and no guidelines. The output is
            // written to the file from FileUtil.getSaveFile.
            builder
                    .setMultiTouchEnabled(true)
                    .setGuidelines(CropImageView.Guidelines.OFF)
                    .setCropShape(CropImageView.CropShape.RECTANGLE)
                    .setOutputUri(Uri.fromFile(FileUtil.getSaveFile(MainActivity.this)));
        }

    };


    @SuppressWarnings("deprecation")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but RESULT_OK returns here, except from the settings screen, which always
        // reports a cancelled result and still reaches the branch below.
        if (resultCode != RESULT_OK && requestCode != RESULT_ACTION_SETTING) {
            return;
        }

        // data can be null, for example on a cancelled return from settings, so the extras are
        // read only when they exist. A "data" extra is cast to Bitmap and saved as
        // pickImageResult.jpeg in the external cache directory, and that step is skipped when
        // getExternalCacheDir returns null.
        Bundle bundleExtras = data != null ? data.getExtras() : null;
        if (bundleExtras != null) {
            Bitmap bm = (Bitmap) bundleExtras.get("data");

            File dirStore = getExternalCacheDir();

            if (dirStore != null) {
                bitmap2Path(bm, dirStore.getPath().concat("/pickImageResult.jpeg"));
            }
        }
        // Every result is forwarded whatever its request code, leaving the picker to recognise its
        // own codes.
        imagePicker.onActivityResult(this,requestCode, resultCode, data);


        // Request code 1 is used both for the app-settings screen (opened from the don't-ask
        // tip) and as RESULT_ACTION_USAGE_ACCESS_SETTINGS for permission requests. Coming back
        // from settings re-checks the permissions and binds the device once they are all granted.
        if(requestCode == RESULT_ACTION_SETTING){//设置权限返回
            // The same permission set is requested again after settings. bindDevice runs only
            // through the callback below, when all of them are held at this point.
            PermissionUtils.checkAndRequestMorePermissions(MainActivity.this, PermissionUtils_Check.getInstance(this).getPermis(),
                    RESULT_ACTION_USAGE_ACCESS_SETTINGS, new PermissionUtils.PermissionRequestSuccessCallBack() {
                @Override
                public void onHasPermission() {

                    PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();

                }
            });

        }
    }


    /**
     * onRequestPermissionsResult sends this code to the device-binding permission flow; every
     * other code goes to imagePicker.
     */
    private int RESULT_ACTION_USAGE_ACCESS_SETTINGS=1;

    /**
     * Writes the bitmap as JPEG at quality 100, replacing any file at path, and try-with-resources
     * closes the stream. A failure is only logged, and the path is returned either way, so the
     * return value does not show whether the write worked.
     */
    public String bitmap2Path(Bitmap bm, String path) {
        try (OutputStream output = new FileOutputStream(path)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 100, output);
            output.flush();
        } catch (Exception e) {
            Log.e("TAG", "", e);
        }
        return path;
    }

    /**
     * Builds a two-button dialog. OK runs OnDialogOK before dismissing, and the other button
     * dismisses before OnDialogExit. When the activity is finishing, the dialog is neither shown
     * nor filled with text.
     */
    public  void ShowTipDialog(String title, String msg, String right,OnDialogClickListener dialogClickListener){
        int[] listenedItems = {R.id.dialog_bt_dis, R.id.dialog_bt_ok};
        final CenterDialog dialog = new CenterDialog(this, R.layout.dialog_show_tip, listenedItems, false);
        dialog.setOnCenterClickListener((dlg, view) -> {
            if (view.getId() == R.id.dialog_bt_ok) {
                //do OK
                dialogClickListener.OnDialogOK();
                dialog.dismiss();
            }
            if (view.getId() == R.id.dialog_bt_dis) {
                //do others
                dialog.dismiss();
                dialogClickListener.OnDialogExit();
            }
        });
        if (!this.isFinishing()) {
            dialog.show();
            dialog.setText(R.id.dialog_tv_title,title);
            dialog.setText(R.id.dialog_tv_text,msg);
            dialog.setText(R.id.dialog_bt_ok,right);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any exception thrown in either branch is caught and ignored, so a failing permission
        // callback leaves the screen unchanged.
        try {
            if(requestCode == RESULT_ACTION_USAGE_ACCESS_SETTINGS){
                // There are three outcomes. With all permissions granted, the device is bound.
                // After a plain denial, the user can retry or skip. After a denial with don't-ask,
                // the user can open app settings or skip. Skipping in either dialog still calls
                // bindDevice.
                PermissionUtils.onRequestMorePermissionsResult(MainActivity.this, permissions, new PermissionUtils
                        .PermissionCheckCallBack() {
                    @Override
                    public void onHasPermission() {

                        PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();

                    }

                    @Override
                    public void onUserHasAlreadyTurnedDown(String... permission) {
                        ShowTipDialog("温馨提示","授予权限能使数据绑定手机哦，点击确定继续授权","确定",new OnDialogClickListener() {
                            @Override
                            public void OnDialogOK() {

                                // Asks again for the same permissions array this result reported,
                                // under the same code, so the answer comes back into this branch.
                                PermissionUtils.requestMorePermissions(MainActivity.this, permissions,
                                        RESULT_ACTION_USAGE_ACCESS_SETTINGS);
                            }

                            @Override
                            public void OnDialogExit() {
                                PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                            }
                        });


                    }

                    @Override
                    public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                        ShowTipDialog("温馨提示","授予权限才能使用软件喔，请到设置中允许权限","确定",new OnDialogClickListener() {
                            @Override
                            public void OnDialogOK() {

                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                // Returning from this screen reaches onActivityResult with
                                // RESULT_ACTION_SETTING, which checks the permissions again.
                                startActivityForResult(intent, RESULT_ACTION_SETTING);
                            }

                            @Override
                            public void OnDialogExit() {
                                PermissionUtils_Check.getInstance(MainActivity.this).bindDevice();
                            }
                        });
                    }
                });

            }else{
                imagePicker.onRequestPermissionsResult(MainActivity.this, requestCode, permissions, grantResults);
            }
        } catch (Exception e) {

        }
    }




    //控制token的加载
    private void initAccessTokenWithAkSk() {
        // Fallback token request using the API key and secret from string resources. Success sets
        // the flag, dismisses the loading dialog and resets number_failures. An error is only
        // printed and leaves hasGotToken false.
        OCR.getInstance(MainActivity.this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                L.i("百度OCR  token: ****");
                hasGotToken = true;
                DialogUtils.dissDialog();
                number_failures=0;

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext(),  getResources().getString(R.string.BAIDU_API_KEY),  getResources().getString(R.string.BAIDU_SECRET_KEY));
    }

    private void initAccessToken() {
        // First attempt, made without passing keys. Its onError falls back to
        // initAccessTokenWithAkSk, so a failure here leads to at most one further request.
        OCR.getInstance(MainActivity.this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                L.i("通过另外一种方式获取Token: ****");
                hasGotToken = true;
                DialogUtils.dissDialog();

            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                initAccessTokenWithAkSk();
            }
        }, getApplicationContext());
    }

    /**
     * Returns the flag as it is at call time. The retry it starts is asynchronous, so this call
     * returns false even if that retry succeeds moments later, and the next tap sees true.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            initAccessTokenWithAkSk();
        }
        return hasGotToken;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes an open drawer first. Otherwise two presses within 2000 ms exit. For
        // example, a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms gives
        // a difference of 1500, which is not over 2000, so System.exit runs; a press at 12500 ms
        // instead shows the toast again. Returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(drawer.isDrawerOpen(Gravity.START)){
                drawer.closeDrawer(Gravity.START);
            }else{
                if (System.currentTimeMillis() - lastTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    lastTime = System.currentTimeMillis();
                } else {
                    System.exit(0);
                }
            }
            return true;//返回真表示返回键被屏蔽掉
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * isManual is not read, so the event path and the menu item show the same toast.
     */
    private void updateApp(boolean isManual) {
        ToastUtils.showShortToast("当前已是最新版本~");
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes before any item is handled, and true is returned for every id,
        // including ones with no case.
        drawer.closeDrawer(Gravity.START);
        switch (item.getItemId()){
            case R.id.menu_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.menu_update_app:
                updateApp(true);
                break;
            case R.id.menu_log_in:
                startActivity(new Intent(this, CodeLoginActivity.class));
                break;
            case R.id.menu_log_out2:

                // The boolean "user_name" preference serves as the logged-in flag. Logout clears
                // it, blanks the stored login info and resets the drawer title to the login
                // prompt.
                if(SpUtils.getInstance().getBoolean("user_name")){
                    SpUtils.getInstance().putBoolean("user_name", false);
                    Toast.makeText(MainActivity.this,"退出登录成功",Toast.LENGTH_LONG).show();
                    Utils.setLoginInfo("", "", "");
                    if(dl != null){
                        dl.setTitle("登录");
                    }
                }else{
                    Toast.makeText(MainActivity.this,"您还未登录",Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.menu_vip:
                startActivity(new Intent(this, OpenVipActivity.class));
                break;
            case R.id.menu_user_agreement:
                Intent agreementIntent=new Intent(MainActivity.this,BrowserActivity.class);
                agreementIntent.putExtra("URL","https://docs.example/app/user_agreeme.html");
                agreementIntent.putExtra("name","用户协议");
                startActivity(agreementIntent);
                break;
            case R.id.menu_privacy_policy:
                Intent privacyIntent=new Intent(MainActivity.this,BrowserActivity.class);
                privacyIntent.putExtra("URL","https://docs.example/app/privacy_policy.html");
                privacyIntent.putExtra("name","隐私政策");
                startActivity(privacyIntent);
                break;
        }
        return true;
    }

    /**
     * Reaches the support library's private mPresenter and mMenuView fields through reflection to
     * get the drawer's RecyclerView. Any failure, such as a missing field, is caught as Throwable
     * and printed, and the default separators stay.
     */
    public static void setNavigationMenuLineStyle(NavigationView navigationView, int color, int height) {
        try {

            Field field=  navigationView.getClass().getDeclaredField("mPresenter");
            field.setAccessible(true);
            NavigationMenuPresenter mPresenter= (NavigationMenuPresenter) field.get(navigationView);
            Field field1=mPresenter.getClass().getDeclaredField("mMenuView");
            field1.setAccessible(true);
            final NavigationMenuView mMenuView = (NavigationMenuView) field1.get(mPresenter);
            mMenuView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    RecyclerView.ViewHolder holder = mMenuView.getChildViewHolder(view);
                    // Separator rows are matched by the simple class name of their view holder.
                    // Restyling happens on each attach, so recycled rows get the colour and height
                    // again.
                    if (holder != null && "SeparatorViewHolder".equals(holder.getClass().getSimpleName())) {
                        if (holder.itemView != null && holder.itemView instanceof FrameLayout) {
                            FrameLayout frameLayout = (FrameLayout) holder.itemView;

                            View child = frameLayout.getChildAt(0);
                            child.setBackgroundColor(color);
                            // The height is assigned to the existing params, and setLayoutParams
                            // is then called with them again to request a new layout.
                            child.getLayoutParams().height = height;
                            child.setLayoutParams(child.getLayoutParams());
                        }
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {

                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }



}
