/*
 * Numeric codes naming two ad vendors, one constant each.
 */
package com.valtevio.ad.ydadlib.poly.utils;

public class Constants {
    /**
     * 头条
     */
    public static final int VENDOR_TOUTIAO = 100;
    /**
     * 广点通
     */
    public static final int VENDOR_GDT = 200;
}
