/*
 * Converts between text and Date with the caller's DateFormat, using null and the empty string as
 * the no-value result in each direction.
 */
package com.fensazo.takingphotos;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class TimeUtils {
    /** Returns null when the text does not match the format. */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A null date gives an empty string instead of throwing.
     */
    public static String date2String(Date date, DateFormat format) {
        return date == null ? "" : format.format(date);
    }
}
