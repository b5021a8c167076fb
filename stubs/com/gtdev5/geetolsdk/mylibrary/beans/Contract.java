/* Stand-in for the app-backend SDK's contact bean (the SDK is not served): the QQ number of the support desk. */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Contract {
    private String num;

    public String getNum() { return num; }
}
