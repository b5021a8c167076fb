/* Stand-in for the app-backend SDK's VIP bean (the SDK is not served). */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Vip {
    /** "" while no VIP is open, "永久" for a lifetime VIP, else the expiry as yyyy-MM-dd. */
    private String time = "";
    private boolean isout = true;
    private int count;

    public String getTime() { return time; }
    public boolean isIsout() { return isout; }
    public int getCount() { return count; }
}
