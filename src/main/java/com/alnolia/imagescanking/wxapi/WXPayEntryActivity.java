/*
 * Activity that, once created, hands itself to GetData.getInstance and calls UpdateMsg on the
 * result; it sets no layout of its own.
 */
package com.alnolia.imagescanking.wxapi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fensazo.takingphotos.GetData;

public class WXPayEntryActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateMsg();
    }

    /**
     * 信息检查更新
     */
    public void UpdateMsg() {
        GetData.getInstance(this).UpdateMsg();
    }

}
