/*
 * Shows membership packages from NewContants.mVIPGoodsData, with a monthly and a quarterly package
 * appended in code, and the member's VIP expiry status. setVip reads the VIP time through
 * DataSaveUtils and formats it; it runs at the end of initView and again in onResume. The row taps
 * and both buy buttons only show a not-yet-available toast. buyCharBtn opens
 * NewBuyCharCountActivity when NewContants.mVip.isIsout() is false.
 */
package com.fensazo.takingphotos;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.jaeger.library.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OpenVipActivity extends AppCompatActivity {

    /**
     * Set to the first server package's gid, before the local packages are appended.
     */
    private int gid = 0;
    private RecyclerView mVipPriceRV;

    private TextView mVipTime, buyCharBtn, wx_nowBuyBtn,zfb_nowBuyBtn;

    private ImageView backImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_open_vip);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void initView() {
        mVipPriceRV = findViewById(R.id.vipPriceRV);
        mVipTime = findViewById(R.id.vipTime);
        buyCharBtn = findViewById(R.id.buyCharBtn);
        wx_nowBuyBtn = findViewById(R.id.wx_nowBuyBtn);
        zfb_nowBuyBtn = findViewById(R.id.zfb_nowBuyBtn);
        // This is the shared list object itself, so the packages appended below are added to
        // NewContants.mVIPGoodsData.
        List<Gds> gdsData = NewContants.mVIPGoodsData;

/////////////////////////////追加会员数据 start///////////////////////////////////////
        Gds gdsMonth = new Gds();
        // Each local package has payway "[1][2]", which contains the "1" that the payway test
        // elsewhere in this package looks for.
        gdsMonth.setValue("1");
        gdsMonth.setName("月度会员");
        gdsMonth.setPrice("19.99");
        gdsMonth.setOriginal("29.99");
        gdsMonth.setGid(145);
        gdsMonth.setPayway("[1][2]");
        gdsMonth.setXwprice("19.99");
        Gds gdsThree = new Gds();
        gdsThree.setValue("2");
        gdsThree.setName("季度会员");
        gdsThree.setPrice("39.99");
        gdsThree.setOriginal("59.99");
        gdsThree.setGid(146);
        gdsThree.setPayway("[1][2]");
        gdsThree.setXwprice("39.99");
        // gid is read before the append, so it is the first server package's gid; with no server
        // data it stays 0.
        if(gdsData != null && gdsData.size() > 0){
            gid =  gdsData.get(0).getGid();
        }
        gdsData.add(gdsMonth);
        gdsData.add(gdsThree);

/////////////////////////////追加会员数据 end///////////////////////////////////////

        buyCharBtn.setOnClickListener(view -> {
            // When isIsout() is true, a toast blocks the purchase; only otherwise is the
            // character-count screen opened.
            if (NewContants.mVip.isIsout()){
                Toast.makeText(this,"开通会员后可购买",Toast.LENGTH_SHORT).show();
            }else {
                startActivity(new Intent(this,NewBuyCharCountActivity.class));
            }
        });


        wx_nowBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(OpenVipActivity.this, "功能待开通", Toast.LENGTH_LONG).show();
            }
        });

        zfb_nowBuyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(OpenVipActivity.this, "功能待开通", Toast.LENGTH_LONG).show();
            }
        });

        backImage = findViewById(R.id.backIcon);
        backImage.setOnClickListener(view -> finish());

        mVipPriceRV.setLayoutManager(new LinearLayoutManager(this));
        // VipAdapter gets the combined list, so the two local packages appear after any server
        // packages.
        VipAdapter vipPriceAdapter = new VipAdapter(R.layout.vip_item, gdsData, mVipPriceRV);
        mVipPriceRV.setAdapter(vipPriceAdapter);
        vipPriceAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.vip_empty_layout, null));

        // The static row listener here only shows the not-available toast.
        VipAdapter.setOnNewClick(new VipAdapter.OnNewClick() {
            @Override
            public void OnNewClick(Gds gdsData) {
                Toast.makeText(OpenVipActivity.this, "功能待开通", Toast.LENGTH_LONG).show();
            }
        });
        setVip();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the expiry text each time the screen returns to the front.
        setVip();
    }

    private void setVip() {
        // Reads the stored update data on each call. A null time shows the restart toast and
        // leaves mVipTime unchanged.
        String date = DataSaveUtils.getInstance().getUpdate().getVip().getTime();
        if (date != null) {
            // "永久" shows permanent VIP and an empty string shows not opened. Any other value is
            // parsed with the yyyy-MM-dd pattern and rewritten in the yyyy 年 MM 月 dd 日 pattern
            // through TimeUtils.
            switch (date) {
                case "永久":
                    mVipTime.setText("永久VIP");
                    break;
                case "":
                    mVipTime.setText("未开通VIP");
                    break;
                default:
                    Date expiryDate = TimeUtils.string2Date(date,
                            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));

                    String expiryText = TimeUtils.date2String(expiryDate,
                            new SimpleDateFormat("yyyy 年 MM 月 dd 日", Locale.getDefault()));

                    mVipTime.setText(expiryText);
                    break;
            }

        } else {
            Toast.makeText(this, "会员信息获取失败，请重启APP再试", Toast.LENGTH_SHORT).show();
        }
    }

}
