/* Stand-in for the app-backend SDK's request callback (the SDK is not served). */
package com.gtdev5.geetolsdk.mylibrary.callback;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseCallback<T> {
    public void onRequestBefore() {
    }

    public abstract void onSuccess(Response response, T t);

    public void onError(Response response, int errorCode, Exception e) {
    }

    public void onFailure(Request request, Exception e) {
    }
}
