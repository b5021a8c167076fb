/* Stand-in for the app-backend SDK's switch bean (the SDK is not served): a feature switch, on when val1 is 1. */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Swt {
    private String code;
    private int val1;

    public String getCode() { return code; }
    public int getVal1() { return val1; }
    public void setVal1(int val1) { this.val1 = val1; }
}
