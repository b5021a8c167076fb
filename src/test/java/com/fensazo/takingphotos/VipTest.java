/*
 * Drives the VIP, character-package, settings and WeChat-pay screens under Robolectric and checks
 * what a user sees: texts, row colours, visibility, toasts and started activities. The expected
 * texts follow the update data that HttpUtils.postUpdate keeps in DataSaveUtils, and the orders
 * that HttpUtils.postOrder always answers unpaid, so every purchase path ends in the unpaid toast.
 * Tests that turn a switch on or set the share URL change that shared update data after the main
 * screen has started. Where a screen must see the change, they build it again afterwards.
 */
package com.fensazo.takingphotos;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alnolia.imagescanking.wxapi.WXPayEntryActivity;
import com.fensazo.takingphotos.feedback.SuggestListActivity;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class VipTest extends AppTest {
    /**
     * Reads the text of one view in a list row. getChildAt counts attached child views, not
     * adapter positions, so a row number matches an item index only while the list shows from its
     * top, as it does right after layout(). A row that is not laid out gives null and a
     * NullPointerException.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Turns every feature switch on, since a switch counts as on when val1 is 1. It edits the
     * update data that DataSaveUtils already holds, so it must come after that data is loaded;
     * before then getUpdate() is null and the loop throws.
     */
    private static void switchesOn() {
        for (Swt swt : DataSaveUtils.getInstance().getUpdate().getSwt()) {
            swt.setVal1(1);
        }
    }

    /**
     * Starts the main screen first so the update data is in place, then builds the
     * character-package screen and lets posted work run. It lays out the price list last, so that
     * rowText and getChildAt find its rows.
     */
    private static NewBuyCharCountActivity openBuyChars() {
        startMain();
        NewBuyCharCountActivity buy = Robolectric.buildActivity(NewBuyCharCountActivity.class).setup().get();
        idle();
        layout(buy.findViewById(R.id.vipPriceRV));
        return buy;
    }

    @Test
    public void vipScreenListsPackagesForANewUser() {
        MainActivity main = startMain();
        menu(main, R.id.menu_vip);
        OpenVipActivity vip = next(main, OpenVipActivity.class);
        assertEquals("未开通VIP", text(vip, R.id.vipTime));
        RecyclerView list = vip.findViewById(R.id.vipPriceRV);
        layout(list);
        // A user without VIP is offered four packages, and the first row is the lifetime package
        // with its Alipay price.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("永久VIP", rowText(list, 0, R.id.vipName));
        assertEquals("支付宝:¥98", rowText(list, 0, R.id.zfb_price));
        // Buying characters needs VIP first, so a new user gets only a toast here.
        vip.findViewById(R.id.buyCharBtn).performClick();
        assertEquals("开通会员后可购买", toast());
        vip.findViewById(R.id.zfb_nowBuyBtn).performClick();
        assertEquals("功能待开通", toast());
    }

    @Test
    public void charPackagesSelectAndAnswerUnpaid() {
        NewBuyCharCountActivity buy = openBuyChars();
        assertEquals("剩余字符数:200", text(buy, R.id.remainCount));
        RecyclerView list = buy.findViewById(R.id.vipPriceRV);
        assertEquals(2, list.getAdapter().getItemCount());
        View wechat = buy.findViewById(R.id.wechat_payment);
        // WeChat pay stays hidden until a package is selected.
        assertEquals(View.GONE, wechat.getVisibility());
        // Selecting the second row turns its name white (0xffffffff) and the first row's name grey
        // (0xff909090), shows WeChat pay and ends in the unpaid answer. The idle() call lets the
        // answers that HttpUtils posts to the main looper arrive before the checks.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(0xffffffff, ((TextView) list.getChildAt(1).findViewById(R.id.vipName)).getCurrentTextColor());
        assertEquals(0xff909090, ((TextView) list.getChildAt(0).findViewById(R.id.vipName)).getCurrentTextColor());
        assertEquals(View.VISIBLE, wechat.getVisibility());
        assertEquals("订单未支付", toast());
        // WeChat pay stops at the install-WeChat toast, while Alipay goes on to an order that is
        // again answered unpaid.
        wechat.performClick();
        assertEquals("请先安装微信客户端", toast());
        buy.findViewById(R.id.pay_by_alipay).performClick();
        idle();
        assertEquals("订单未支付", toast());
    }

    @Test
    public void payingNeedsALoginWhileTheSwitchIsOn() {
        NewBuyCharCountActivity buy = openBuyChars();
        // With a switch on, paying first asks for a login and opens CodeLoginActivity.
        switchesOn();
        buy.findViewById(R.id.pay_by_alipay).performClick();
        assertEquals("请先登录", toast());
        next(buy, CodeLoginActivity.class);
        // Storing a login with a non-empty phone number sets user_name to true, so the same click
        // then reaches the order.
        Utils.setLoginInfo("13812345678", "13812345678", "token");
        buy.findViewById(R.id.pay_by_alipay).performClick();
        idle();
        assertEquals("订单未支付", toast());
    }

    @Test
    public void settingsShowVipStateAndOpenTheirRows() {
        MainActivity main = startMain();
        // On the main screen the vipCenter view opens the settings, not the VIP screen.
        main.findViewById(R.id.vipCenter).performClick();
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("未开通VIP", text(settings, R.id.vipType));
        // Without VIP, the expiry is shown as a placeholder date.
        assertEquals("xxxx 年 xx 月 xx 日", text(settings, R.id.vipTime));
        assertEquals("v1.0", text(settings, R.id.appVersionName));
        settings.findViewById(R.id.updateAppLayout).performClick();
        assertEquals("当前已是最新版本~", toast());
        settings.findViewById(R.id.QQLayout).performClick();
        // The QQ row starts a QQ chat link rather than an activity of this app.
        // getNextStartedActivity takes the intent off Robolectric's list, so each check reads the
        // next activity started.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.feedbackLayout).performClick();
        next(settings, SuggestListActivity.class);
    }

    @Test
    public void shareRowNeedsTheSwitchAndAShareUrl() {
        startMain();
        // Each stage builds a new SettingActivity so that it reads the data as just changed.
        View share = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.one_click_sharing_layout);
        assertEquals(View.GONE, share.getVisibility());
        switchesOn();
        share = Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.one_click_sharing_layout);
        // The switch alone is not enough: the share row also needs a share URL.
        assertEquals(View.GONE, share.getVisibility());
        DataSaveUtils.getInstance().getUpdate().setShare_url("https://share.example/app");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.one_click_sharing_layout).getVisibility());
        settings.findViewById(R.id.one_click_sharing_layout).performClick();
        // GTShareUtils.shareText wraps an ACTION_SEND intent in a chooser, so the shared text is
        // inside the chooser's EXTRA_INTENT.
        assertEquals("https://share.example/app", shadowOf(settings).getNextStartedActivity()
                .<android.content.Intent>getParcelableExtra(android.content.Intent.EXTRA_INTENT).getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Test
    public void wxPayEntryRefreshesTheUpdateData() {
        startMain();
        // Both lists are emptied first, so the checks pass only if WXPayEntryActivity fills them
        // again. A list left empty makes get(0) throw.
        NewContants.mVIPGoodsData.clear();
        NewContants.mCharsData.clear();
        Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        idle();
        assertEquals("永久VIP", NewContants.mVIPGoodsData.get(0).getName());
        assertEquals("5000字符", NewContants.mCharsData.get(0).getName());
    }
}
