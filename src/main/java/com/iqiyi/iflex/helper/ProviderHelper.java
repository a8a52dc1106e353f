/*
 * Collects the content provider descriptions parsed from each loaded plugin package and installs
 * them into the running process through ActivityThread, grouped by the plugin's own context.
 * installProviders first runs preLoadProviders to fill the shared pluginProviders map. It then
 * makes one reflective install call per map entry, and a static flag turns any later call into a
 * logged no-op.
 */
package com.iqiyi.iflex.helper;

import android.app.ActivityThread;
import android.content.Context;
import android.content.pm.PackageParser;
import android.content.pm.ProviderInfo;
import android.util.Log;

import com.iqiyi.iflex.iFlex;
import com.iqiyi.iflex.PluginApk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ProviderHelper {
    /**
     * Maps a plugin context to the ProviderInfo list parsed from that plugin; plugins without
     * providers get no entry, so the install loop never passes an empty list.
     */
    public static ConcurrentHashMap<Context, List<ProviderInfo>> pluginProviders = new ConcurrentHashMap<>();
    private static boolean installed = false;

    public static void installProviders() {
        if (installed) {
            Log.e("ProviderHelper", "installProviders: has installed already");
        } else {
            preLoadProviders();
            Log.d("ProviderHelper", "installProviders: " + pluginProviders);
            // Hand each plugin's providers to ActivityThread.installContentProviders via reflection
            for (Context context : pluginProviders.keySet()) {
                ReflectUtil.invoke(ActivityThread.class, "installContentProviders", ActivityThread.currentActivityThread(), new Class[]{Context.class, List.class}, new Object[]{context, pluginProviders.get(context)});
            }
            // Set only after every entry was handed over, so a second call logs an error instead
            // of installing twice.
            installed = true;
        }
    }

    private static void preLoadProviders() {
        Log.d("ProviderHelper", "preLoadProvider...");
        Collection<PluginApk> pluginApks = iFlex.getLoadedPlugins();
        if (pluginApks == null) {
            Log.e("ProviderHelper", "preLoadProvider: pluginApks null");
            return;
        }
        for (PluginApk apk : pluginApks) {
            Collection<PackageParser.Provider> providers = apk.getParsedPackage().providers;
            List<ProviderInfo> apkProviderInfos = new ArrayList<>();
            for (PackageParser.Provider provider : providers) {
                apkProviderInfos.add(provider.info);
            }
            if (apkProviderInfos.size() > 0) {
                pluginProviders.put(apk.getPluginContext(), apkProviderInfos);
            }
        }
    }
}
