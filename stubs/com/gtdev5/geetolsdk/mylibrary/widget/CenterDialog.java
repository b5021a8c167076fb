/* Stand-in for the app-backend SDK's CenterDialog (the SDK is not served): a dialog from a layout that reports clicks on the listed views. */
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class CenterDialog extends Dialog {
    private OnCenterItemClickListener listener;

    public CenterDialog(Context context, int layoutResID, int[] listenedItems, boolean cancelable) {
        super(context);
        setContentView(layoutResID);
        setCancelable(cancelable);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(view -> {
                if (listener != null) {
                    listener.OnCenterItemClick(this, view);
                }
            });
        }
    }

    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }

    public interface OnCenterItemClickListener {
        void OnCenterItemClick(CenterDialog dialog, android.view.View view);
    }
}
