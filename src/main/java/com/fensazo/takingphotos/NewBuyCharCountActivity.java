/*
 * Shows the purchasable character-count packages from NewContants.mCharsData and starts payment
 * for the chosen one. The gid field holds the package to pay for. It starts as the first package's
 * gid and is replaced whenever NewBuyCharCountAdapter reports a tapped row through its static
 * OnNewClick listener. Both payment buttons read gid. The wechat_payment button is shown only when
 * UtilsNew.wxID accepts NewContants.mUpdateBean and the current package's payway string contains
 * "1". The row listener is registered in initView and cleared in onDestroy.
 */
package com.fensazo.takingphotos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.jaeger.library.StatusBarUtil;
import com.fensazo.takingphotos.utils.UtilsNew;

import java.util.ArrayList;
import java.util.List;

public class NewBuyCharCountActivity extends AppCompatActivity {

    private RecyclerView mVipPriceRV;
    private ImageView backImage;
    private TextView remainCount;
    private TextView wechat_payment; //微信支付按钮
    private TextView pay_by_alipay; //支付宝支付按钮
    private List<Gds> gdsList = new ArrayList<>();
    /**
     * Goods id passed to the payment calls; it stays 0 if mCharsData is null or empty, so the
     * buttons then send 0.
     */
    private int gid = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_char_count_new);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);
        GetData.getInstance(this).UpdateMsg();
        initView();
    }

    private void initView() {
        mVipPriceRV = findViewById(R.id.vipPriceRV);
        backImage = findViewById(R.id.backIcon);
        remainCount = findViewById(R.id.remainCount);
        // Reads the remaining count from the shared NewContants.mVip; onResume repeats this so the
        // value is re-read each time the screen returns to the front.
        remainCount.setText("剩余字符数:" + NewContants.mVip.getCount());
        wechat_payment = findViewById(R.id.wechat_payment);//微信支付按钮
        pay_by_alipay = findViewById(R.id.pay_by_alipay);//支付宝支付按钮
        gdsList.clear();
        List<Gds> mCharsData = NewContants.mCharsData;
        // With no packages, gid stays 0 and wechat_payment keeps whatever visibility the layout
        // gives it.
        if (mCharsData != null && mCharsData.size() > 0) {
            gid = mCharsData.get(0).getGid();
            // A payway such as "[1][2]" contains "1" and so allows this button, while one with no
            // "1" hides it. The same test is used in the row listener and in the adapter's row
            // binding.
            if (UtilsNew.wxID(NewContants.mUpdateBean) && mCharsData.get(0).getPayway().indexOf("1") != -1) {
                wechat_payment.setVisibility(View.VISIBLE);
            } else {
                wechat_payment.setVisibility(View.GONE);
            }
        }

        wechat_payment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from the checks or the payment call is caught and shown as a
                // failure toast instead of escaping the click.
                try {
                    // The install check runs first, so no payment request is sent without the
                    // client; the pay_by_alipay handler has no such check.
                    if (!UtilsNew.isWXAppInstalledAndSupported(NewBuyCharCountActivity.this)) {
                        Toast.makeText(NewBuyCharCountActivity.this, "请先安装微信客户端", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The request is sent only when UtilsNew.isRecharge returns true; otherwise
                    // the click ends here without a message.
                    if (UtilsNew.isRecharge("S1120001", NewBuyCharCountActivity.this)) {
                        Log.e("请求", "微信支付当前GID为" + gid);
                        GetData.getInstance(NewBuyCharCountActivity.this).WXZF(gid, NewBuyCharCountActivity.this);
                    }
                } catch (Exception e) {
                    Toast.makeText(NewBuyCharCountActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            }
        });

        pay_by_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (UtilsNew.isRecharge("S1120001", NewBuyCharCountActivity.this)) {
                        Log.e("请求", "支付宝支付当前GID为" + gid);
                        // Uses the same gid as the other button, so the package last tapped in the
                        // list, or the first one if none was tapped, is the one paid for.
                        GetData.getInstance(NewBuyCharCountActivity.this).ToPay(gid, NewBuyCharCountActivity.this);
                    }
                } catch (Exception e) {
                    Toast.makeText(NewBuyCharCountActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            }
        });


        backImage.setOnClickListener(view -> finish());

        mVipPriceRV.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given NewContants.mCharsData directly; its first row starts highlighted,
        // matching the initial gid taken above.
        NewBuyCharCountAdapter vipPriceAdapter = new NewBuyCharCountAdapter(R.layout.vip_buy_char_count_item, mCharsData, mVipPriceRV);
        mVipPriceRV.setAdapter(vipPriceAdapter);
        // The adapter shows this view when the list has no rows.
        vipPriceAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.vip_empty_layout, null));

        // The listener is static on the adapter class, so it is set here and reset to null in
        // onDestroy so the adapter class stops referring to this activity.
        NewBuyCharCountAdapter.setOnNewClick(new NewBuyCharCountAdapter.OnNewClick() {
            @Override
            public void OnNewClick(Gds gdsData) {
                try {
                    // A row tap records the row's gid and updates wechat_payment's visibility. It
                    // then immediately starts payment through ToPay, the same call the
                    // pay_by_alipay button makes.
                    gid = gdsData.getGid();
                    if (UtilsNew.wxID(NewContants.mUpdateBean) && gdsData.getPayway().indexOf("1") != -1) {
                        wechat_payment.setVisibility(View.VISIBLE);
                    } else {
                        wechat_payment.setVisibility(View.GONE);
                    }
                    if (UtilsNew.isRecharge("S1120001", NewBuyCharCountActivity.this)) {
                        Log.e("请求", "当前GID为" + gid);
                        GetData.getInstance(NewBuyCharCountActivity.this).ToPay(gid, NewBuyCharCountActivity.this);
                    }
                } catch (Exception e) {
                    Toast.makeText(NewBuyCharCountActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        remainCount.setText("剩余字符数:" + NewContants.mVip.getCount());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NewBuyCharCountAdapter.setOnNewClick(null);
    }


}
