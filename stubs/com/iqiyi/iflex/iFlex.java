package com.iqiyi.iflex;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageParser;
import android.util.Log;

import com.iqiyi.iflex.helper.ProviderHelper;
import com.iqiyi.iflex.helper.ReceiverHelper;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the iFlex plugin framework, which loads the SDK's plugin apk into the service's
 * process. Plain: it parses the apk's manifest and gives each plugin a context of its own; the
 * plugin's code is already on the class path (stubs/com/selnorio/sdk), so its class loader is
 * this one. After a load it installs the plugin's providers and receivers.
 */
public class iFlex {

    private static Context context;
    private static int orientation = -1;
    private static Map<String, PluginApk> loadedPlugins;

    public static void init(Context context) {
        iFlex.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void setOrientation(Activity activity) {
        orientation = activity.getRequestedOrientation();
    }

    public static int getOrientation() {
        return orientation;
    }

    /**
     * null until a plugin has been loaded.
     */
    public static Collection<PluginApk> getLoadedPlugins() {
        return loadedPlugins == null ? null : loadedPlugins.values();
    }

    /**
     * Parses and loads the apk; null when it is missing or no valid package.
     */
    public static synchronized PluginApk loadPlugin(File apkFile) {
        PackageParser.Package parsed;
        try {
            parsed = new PackageParser().parsePackage(apkFile, 0);
        } catch (PackageParser.PackageParserException e) {
            Log.e("iFlex", "loadPlugin: cannot parse " + apkFile, e);
            return null;
        }
        if (loadedPlugins == null) {
            loadedPlugins = new LinkedHashMap<String, PluginApk>();
        }
        PluginApk apk = new PluginApk(context, parsed, iFlex.class.getClassLoader());
        loadedPlugins.put(parsed.packageName, apk);
        ProviderHelper.installProviders();
        ReceiverHelper.registerReceivers(context);
        return apk;
    }
}
