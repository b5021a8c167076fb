/* Stand-in for the app-backend SDK's update bean (the SDK is not served): VIP state, goods, switches, contact. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

public class UpdateBean {
    private Vip vip;
    private List<Gds> gds;
    private List<Swt> swt;
    private String share_url;
    private Contract contract;
    /** The WeChat app id that WeChat pay runs under; empty while WeChat pay is not set up. */
    private String wxid;

    public Vip getVip() { return vip; }
    public List<Gds> getGds() { return gds; }
    public List<Swt> getSwt() { return swt; }
    public String getShare_url() { return share_url; }
    public void setShare_url(String share_url) { this.share_url = share_url; }
    public Contract getContract() { return contract; }
    public String getWxid() { return wxid; }
}
