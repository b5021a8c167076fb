/* Stand-in for the app-backend SDK's dialog listener (the SDK is not served). */
package com.gtdev5.geetolsdk.mylibrary.widget;

public interface OnDialogClickListener {
    void OnDialogOK();

    void OnDialogExit();
}
