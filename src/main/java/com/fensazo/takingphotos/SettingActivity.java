/*
 * Settings screen that shows the app version and the member's VIP status from NewContants.mVip,
 * plus rows for feedback, the update check, QQ contact, file picking and sharing. onCreate
 * inflates the layout and calls initView, which wires every row to the activity's own onClick. It
 * then decides whether the share row appears, using the server switch list and share URL held by
 * DataSaveUtils. onClick dispatches by view id.
 */
package com.fensazo.takingphotos;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.takingphotos.feedback.SuggestListActivity;
import com.fensazo.takingphotos.utils.UtilsNew;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mBackIcon;
    private RelativeLayout mFeedbackLayout, mUpdateAppLayout, mQQLayout, mFileLayout, oneClickSharingLayout;
    private TextView mAppVersionName, mVipTime,vipType;
    private LinearLayout mVipMsgLayout;
    private ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        StatusBarUtil.setTranslucent(this, 0);
        initView();
        // The share row shows only when the switch with this code is on and a non-empty share URL
        // is stored; any exception while reading, such as a null update bean, hides it.
        boolean shareWx = isOpenBySwt("S1120556");
        if (shareWx){
            try {
                String pyq = DataSaveUtils.getInstance().getUpdate().getShare_url();
                if (!TextUtils.isEmpty(pyq)){
                    oneClickSharingLayout.setVisibility(View.VISIBLE);
                }else{
                    oneClickSharingLayout.setVisibility(View.GONE);
                }
            }catch (Exception e){
                oneClickSharingLayout.setVisibility(View.GONE);
            }
        }else {
            oneClickSharingLayout.setVisibility(View.GONE);
        }
        
    }


    private void initView() {
        oneClickSharingLayout = findViewById(R.id.one_click_sharing_layout);
        mBackIcon = findViewById(R.id.backIcon);
        imageView=findViewById(R.id.imageView);
        mFeedbackLayout = findViewById(R.id.feedbackLayout);
        mUpdateAppLayout = findViewById(R.id.updateAppLayout);
        mAppVersionName = findViewById(R.id.appVersionName);
        mQQLayout = findViewById(R.id.QQLayout);
        mFileLayout = findViewById(R.id.fileLayout);

        mBackIcon.setOnClickListener(this);
        mFeedbackLayout.setOnClickListener(this);
        mUpdateAppLayout.setOnClickListener(this);
        mQQLayout.setOnClickListener(this);
        mFileLayout.setOnClickListener(this);
        oneClickSharingLayout.setOnClickListener(this);

        mAppVersionName.setText("v" + UtilsNew.getVersionName(SettingActivity.this));

        mVipTime = findViewById(R.id.vipTime);
        vipType = findViewById(R.id.vipType);
        mVipTime.setVisibility(View.VISIBLE);
        vipType.setVisibility(View.VISIBLE);
        String str="";
        // 判断会员时间
        switch (NewContants.mVip.getTime()) {
            case "":
                str = "xxxx 年 xx 月 xx 日" ;
                vipType.setText("未开通VIP");
                imageView.setImageResource(R.drawable.ic_not_vip);
                break;
            case "永久":
                str = "---- 年 -- 月 -- 日" ;
                vipType.setText("永久VIP");
                imageView.setImageResource(R.drawable.ic_vip);
                break;
            default:
                str = TimeUtils.date2String(TimeUtils.string2Date(NewContants.mVip.getTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                        , new SimpleDateFormat("yyyy 年 MM 月 dd 日", Locale.getDefault()));
                vipType.setText("会员到期时间");
                imageView.setImageResource(R.drawable.ic_vip);
                break;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // The offsets pick out the digit groups: in "xxxx 年 xx 月 xx 日", characters 0..4 are the
        // year, 7..9 the month and 12..14 the day. Only those get the VIP color; the spaces and
        // 年/月/日 keep the default color.
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_text_color)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_text_color)), 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.vip_text_color)), 12, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVipTime.setText(builder);



        // Tapping the VIP icon opens OpenVipActivity whatever the current status is.
        imageView.setOnClickListener(v -> {
            Intent intent=new Intent(SettingActivity.this,OpenVipActivity.class);
            startActivity(intent);
        });
    }
    /**
     * Looks up a server switch by code in the stored UpdateBean. A null bean or null list gives
     * false. Otherwise the first entry with a matching code decides, returning true only when its
     * val1 is 1; later entries with the same code are never checked, and no match gives false.
     */
    public  boolean isOpenBySwt(String code) {
        UpdateBean update = DataSaveUtils.getInstance().getUpdate();
        if(update == null){
            return false;
        }
        if (update.getSwt() == null) {
            return false;
        }
        for (Swt swt : update.getSwt()) {
            if (swt.getCode().equals(code)) {
                if(swt.getVal1() == 1){
                    return true;
                }else{
                    return false;
                }
            }
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIcon:
                finish();
                break;
            case R.id.feedbackLayout:
                Intent intent = new Intent(this, SuggestListActivity.class);
                startActivity(intent);
                break;
            case R.id.updateAppLayout:
                UpdateApp();
                break;
            case R.id.QQLayout:
                try {
                    // Builds a QQ chat intent using the contact number from
                    // NewContants.mUpdateBean. If nothing can handle the URI, or reading the bean
                    // throws, the catch shows the "未安装QQ" toast.
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+NewContants.mUpdateBean.getContract().getNum();
                    Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }catch (Exception e){
                    Toast.makeText(this,"未安装QQ",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.fileLayout:
                // Lets the user pick any openable file of any type; the result comes back under
                // request code 1.
                Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                fileIntent.setType("*/*");
                fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(fileIntent, 1);
                break;
            case R.id.one_click_sharing_layout:
                // Shares the stored share URL as text, titled with the app name; this row is
                // visible only when onCreate found a non-empty URL.
                String share_url = DataSaveUtils.getInstance().getUpdate().getShare_url();
                GTShareUtils.shareText(this,getResources().getString(R.string.app_name),share_url);
                break;

        }
    }

    /**
     * Shows a toast saying the app is already at the latest version; nothing else is done here.
     */
    public void UpdateApp() {
        ToastUtils.showShortToast("当前已是最新版本~");
    }
}
