/*
 * Each getInstance call makes a new object, so the instances share nothing except the static
 * NewContants data and the preferences. UpdateMsg fills the shared NewContants lists, stores the
 * VIP time and expired flag in AppConfig, and posts MessageZF 111 to EventBus. The two payment
 * methods differ only in the pay type they pass to postOrder. A paid order calls UpdateMsg again,
 * so the VIP state is refreshed along the same path.
 */
package com.fensazo.takingphotos;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.takingphotos.bean.MessageZF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches the update data into NewContants and places orders through the app backend.
 */
public class GetData {
    private static final int PAY_WECHAT = 1;
    private static final int PAY_ALIPAY = 2;
    private final Context context;

    private GetData(Context context) {
        // Only the application context is kept, so an activity passed in is not referenced after
        // the constructor returns.
        this.context = context.getApplicationContext();
    }

    public static GetData getInstance(Context context) {
        return new GetData(context);
    }

    /**
     * 信息检查更新
     */
    public void UpdateMsg() {
        // Replaces the cached VIP and goods data with the server's response. A null response or
        // any failure leaves the previous cache untouched.
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onSuccess(Response response, UpdateBean mUpdateBean) {
                if (mUpdateBean != null) {
                    // Both shared lists are cleared before refilling, so repeated updates don't
                    // append duplicates.
                    NewContants.mVIPGoodsData.clear();
                    NewContants.mCharsData.clear();
                    VIPSortComparator comparator = new VIPSortComparator();
                    // Sorting before the split means both lists keep the comparator's order.
                    Collections.sort(mUpdateBean.getGds(), comparator);
                    // mUpdateBean and mVip are replaced with the new objects rather than copied
                    // into, so a reader that saved an old reference keeps the old data.
                    NewContants.mUpdateBean = mUpdateBean;
                    NewContants.mVip = mUpdateBean.getVip();
                    List<Gds> list = new ArrayList<>();
                    List<Gds> listChar = new ArrayList<>();
                    // Example: packages named "VIP year", "VIP month" and "Pack 10" go to the VIP,
                    // VIP and chars lists, each list in the sorted order.
                    for (int i = 0; i < mUpdateBean.getGds().size(); i++) {
                        // Names containing "VIP" (case-sensitive) go to the VIP list; all others
                        // go to the chars list.
                        if (mUpdateBean.getGds().get(i).getName().contains("VIP")) {
                            list.add(mUpdateBean.getGds().get(i));
                            continue;
                        }
                        listChar.add(mUpdateBean.getGds().get(i));
                    }
                    NewContants.mVIPGoodsData.addAll(list);
                    NewContants.mCharsData.addAll(listChar);
                    // The VIP time is stored as a String under vip_date, and the expired flag as a
                    // boolean under vip_is_out.
                    AppConfig.getInstance(context).setConfig("vip_date", mUpdateBean.getVip().getTime());
                    AppConfig.getInstance(context).setConfigBoolean("vip_is_out",mUpdateBean.getVip().isIsout());
                    // Posted last, so subscribers reacting to code 111 read the updated lists and
                    // stored VIP settings.
                    EventBus.getDefault().post(new MessageZF(111));
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onRequestBefore() {

            }
        });
    }

    /** Orders package gid, paid with WeChat. */
    public void WXZF(int gid, Activity activity) {
        order(gid, PAY_WECHAT, activity);
    }

    /** Orders package gid, paid with Alipay. */
    public void ToPay(int gid, Activity activity) {
        order(gid, PAY_ALIPAY, activity);
    }

    /**
     * The activity passed in is captured by the callback, so the result toasts are shown with that
     * activity's context.
     */
    private void order(int gid, int payType, Activity activity) {
        HttpUtils.getInstance().postOrder(gid, payType, new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Response response, Boolean paid) {
                // A false result only shows the unpaid toast; only true triggers a refresh of the
                // update data.
                Toast.makeText(activity, paid ? "支付成功" : "订单未支付", Toast.LENGTH_LONG).show();
                if (paid) {
                    UpdateMsg();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Every error shows the same failure toast; the error code and exception are not
                // shown.
                Toast.makeText(activity, "支付失败", Toast.LENGTH_LONG).show();
            }
        });
    }
}
