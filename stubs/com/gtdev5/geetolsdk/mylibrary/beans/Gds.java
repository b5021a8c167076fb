/* Stand-in for the app-backend SDK's goods bean (the SDK is not served): a VIP or character package. */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Holds one package's id, name, remark, price strings, pay way and value as plain fields.
 */
public class Gds {
    private int gid;
    private String name;
    private String remark;
    private String price;
    private String original;
    private String xwprice;
    private String payway;
    private String value;

    public int getGid() { return gid; }
    public void setGid(int gid) { this.gid = gid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRemark() { return remark; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getOriginal() { return original; }
    public void setOriginal(String original) { this.original = original; }
    public String getXwprice() { return xwprice; }
    public void setXwprice(String xwprice) { this.xwprice = xwprice; }
    public String getPayway() { return payway; }
    public void setPayway(String payway) { this.payway = payway; }
    public void setValue(String value) { this.value = value; }
}
