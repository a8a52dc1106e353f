/*
 * Keeps one process-wide instance whose two IMEI fields stay empty until setCTelephoneInfo is
 * called. That call reads both SIM slots again and overwrites the fields. Each read picks the
 * TelephonyManager method by SDK level, and any exception, such as a missing permission, is logged
 * and becomes an empty string.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The IMEI of SIM slots 1 and 2, read by setCTelephoneInfo; empty where Android gives none
 * (no slot, no permission).
 */
public class CTelephoneInfo {
    private static CTelephoneInfo sInstance;
    private final Context mContext;
    private String imeiSIM1 = "";
    private String imeiSIM2 = "";

    private CTelephoneInfo(Context context) {
        // Only the application context is kept, so the static instance does not hold a passed
        // activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls cannot create two instances; later calls ignore their
     * context.
     */
    public static synchronized CTelephoneInfo getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CTelephoneInfo(context);
        }
        return sInstance;
    }

    public void setCTelephoneInfo() {
        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        imeiSIM1 = readImei(tm, 0);
        imeiSIM2 = readImei(tm, 1);
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    private static String readImei(TelephonyManager tm, int slot) {
        String imei = null;
        try {
            // API 26 and up use getImei(slot), API 23 to 25 use getDeviceId(slot). Below 23 only
            // the slotless getDeviceId exists, so slot 1 stays empty there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = tm.getImei(slot);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                imei = tm.getDeviceId(slot);
            } else if (slot == 0) {
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            YunLogUtils.d("imei of slot " + slot, e);
        }
        return imei == null ? "" : imei;
    }

    public String getImeiSIM1() {
        return imeiSIM1;
    }

    public String getImeiSIM2() {
        return imeiSIM2;
    }
}
