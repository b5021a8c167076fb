/*
 * Stand-in for the app-backend SDK's HttpUtils. The maker's billing and sign-in backend can't be had here,
 * so this answers in-process, on the main thread as the SDK's callbacks come: the update data from
 * update.json beside it (VIP not open, a few packages, switches, a contact number), device binding,
 * sign-in codes, feedback, and orders, which it always answers unpaid.
 */
package com.gtdev5.geetolsdk.mylibrary.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HttpUtils {
    private static final HttpUtils INSTANCE = new HttpUtils();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final List<String> feedbacks = new ArrayList<>();
    private final List<String> boundDevices = new ArrayList<>();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    private static <T> void answer(BaseCallback<T> callback, T data) {
        callback.onRequestBefore();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null, data));
    }

    private static <T> void refuse(BaseCallback<T> callback, String message) {
        callback.onRequestBefore();
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(null, 1, new Exception(message)));
    }

    /** Answers the update data and keeps it where DataSaveUtils.getUpdate() reads it. */
    public void postUpdate(BaseCallback<UpdateBean> callback) {
        UpdateBean update = new Gson().fromJson(new InputStreamReader(
                HttpUtils.class.getResourceAsStream("update.json"), StandardCharsets.UTF_8), UpdateBean.class);
        DataSaveUtils.getInstance().setUpdate(update);
        answer(callback, update);
    }

    public void postBindDevice(String deviceId, BaseCallback<Boolean> callback) {
        boundDevices.add(deviceId);
        answer(callback, true);
    }

    /** The devices bound so far: what the backend's records would show. */
    public List<String> getBoundDevices() {
        return boundDevices;
    }

    /** Issues a sign-in code for this number; a real backend sends it by SMS. */
    public void postGetVarCode(String phoneNumber, BaseCallback<Boolean> callback) {
        sentCodes.put(phoneNumber, String.format("%06d", new SecureRandom().nextInt(1000000)));
        answer(callback, true);
    }

    /** The last code sent to this number: the SMS that a person would read. */
    public String getSentCode(String phoneNumber) {
        return sentCodes.get(phoneNumber);
    }

    /** Signs in with the code issued for this number and answers a session token. */
    public void postLogin(String phoneNumber, String code, BaseCallback<String> callback) {
        if (code.equals(sentCodes.get(phoneNumber))) {
            answer(callback, UUID.randomUUID().toString());
        } else {
            refuse(callback, "验证码错误");
        }
    }

    public void postAddFeedback(String content, BaseCallback<Boolean> callback) {
        feedbacks.add(content);
        answer(callback, true);
    }

    public void postGetFeedbacks(BaseCallback<List<String>> callback) {
        answer(callback, new ArrayList<>(feedbacks));
    }

    /** Places an order for a package; answers whether it is paid, which here it never is. */
    public void postOrder(int gid, int payType, BaseCallback<Boolean> callback) {
        answer(callback, false);
    }
}
