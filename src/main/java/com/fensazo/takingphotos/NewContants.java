/*
 * Static state shared across the process and rewritten by GetData.UpdateMsg. The lists are final
 * and refilled in place, so a held reference always sees the latest contents.
 */
package com.fensazo.takingphotos;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import java.util.ArrayList;
import java.util.List;

/**
 * The last update data, split for the screens: VIP packages, character packages and the VIP state. The
 * lists and mVip are never null, so a screen can read them before any update arrives.
 */
public class NewContants {
    public static final List<Gds> mVIPGoodsData = new ArrayList<>();
    public static final List<Gds> mCharsData = new ArrayList<>();
    public static Vip mVip = new Vip();
    /**
     * This stays null until the first successful update.
     */
    public static UpdateBean mUpdateBean;
}
