package com.fensazo.takingphotos;

import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Orders packages from the dearest to the cheapest, so the first row, which the lists preselect and mark
 * as the best value, is the largest package.
 */
public class VIPSortComparator implements Comparator<Gds> {
    @Override
    public int compare(Gds o1, Gds o2) {
        return price(o2).compareTo(price(o1));
    }

    private static BigDecimal price(Gds gds) {
        return gds.getPrice() == null ? BigDecimal.ZERO : new BigDecimal(gds.getPrice());
    }
}
