package com.dorbetor.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.dorbetor.Logger;

/**
 * Network check for Manage's show calls. init keeps the Application, which toCherkNet uses when
 * no activity is given.
 */
public class NetUtil {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * True, with a toast to the player, when there is no connected network.
     */
    public static boolean toCherkNet(Activity activity) {
        Context context = activity != null ? activity : application;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return false;
        }
        Logger.log("toCherkNet: no network");
        Toast.makeText(context, "网络未连接，请检查网络后重试", Toast.LENGTH_SHORT).show();
        return true;
    }
}
