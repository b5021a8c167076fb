/* Stand-in for the app-backend SDK's DataSaveUtils (the SDK is not served): holds the last update data. */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

public class DataSaveUtils {
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();
    private UpdateBean update;

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    public UpdateBean getUpdate() {
        return update;
    }

    public void setUpdate(UpdateBean update) {
        this.update = update;
    }
}
