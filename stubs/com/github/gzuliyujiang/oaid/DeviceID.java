// Stand-in for the OAID library com.github.gzuliyujiang.oaid: the phone maker's advertising id service is played by an id made once per process.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class DeviceID {
    private static Application sApplication;
    private static String sOaid;

    public static void register(Application application) {
        sApplication = application;
    }

    /**
     * Supported once an application has registered.
     */
    public static boolean supportedOAID(Context context) {
        return sApplication != null;
    }

    /**
     * The id reaches the getter on the main thread.
     */
    public static void getOAID(Context context, IGetter getter) {
        if (sOaid == null) {
            sOaid = UUID.randomUUID().toString();
        }
        String oaid = sOaid;
        new Handler(Looper.getMainLooper()).post(() -> getter.onOAIDGetComplete(oaid));
    }
}
