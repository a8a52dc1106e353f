/*
 * Registers the broadcast receivers declared in loaded plugin packages as dynamic receivers on a
 * caller-supplied context, and remembers which plugin owns each receiver class. registerReceivers
 * walks every plugin's parsed receivers, records the class-to-plugin mapping and skips classes the
 * host package already declares. For each remaining receiver it loads the class through the
 * plugin's class loader, creates an instance in a ThreadUtil task and registers it once per parsed
 * intent filter. getPluginForReceiver reads the mapping afterwards.
 */
package com.iqiyi.iflex.helper;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.util.ArrayMap;
import android.util.Log;

import com.iqiyi.iflex.iFlex;
import com.iqiyi.iflex.PluginApk;

import java.util.Collection;
import java.util.Map;

import lombok.SneakyThrows;

public final class ReceiverHelper {
    /**
     * Receiver class name to owning plugin, created lazily at the first plugin that has receivers,
     * so it stays null when none declare any; a class name declared by two plugins keeps the later
     * plugin.
     */
    private static Map<String, PluginApk> receiverPlugins;
    public static boolean registered = false;

    /**
     * Carries the instance created inside the Runnable back to the registration loop, since a
     * local variable captured by an anonymous class must be effectively final.
     */
    static class ReceiverHolder {
        public BroadcastReceiver receiver;
    }

    @SneakyThrows
    public static void registerReceivers(Context context) {
        Log.d("ReceiverHelper", "registerReceiver: isRegisted = " + registered);
        if (registered || context == null) {
            Log.e("ReceiverHelper", "registerReceiver: registered already or context null");
            return;
        }
        final Collection<PluginApk> pluginApks = iFlex.getLoadedPlugins();
        if (pluginApks == null) {
            Log.e("ReceiverHelper", "registerReceiver: pluginApks null");
            return;
        }
        String hostPackageName = iFlex.getContext().getPackageName();
        for (PluginApk apk : pluginApks) {
            final ClassLoader cl = apk.getClassLoader();
            Collection<PackageParser.Activity> items = apk.getParsedPackage().receivers;
            if (items != null && items.size() > 0) {
                if (receiverPlugins == null) {
                    receiverPlugins = new ArrayMap<>();
                }
                for (PackageParser.Activity receiverInfo : items) {
                    String className = receiverInfo.getComponentName().getClassName();
                    // Recorded before the host check, so receivers the host also declares still
                    // resolve to their plugin through getPluginForReceiver.
                    receiverPlugins.put(className, apk);
                    // Skip receivers that the host package already declares
                    ActivityInfo hostReceiverInfo = null;
                    try {
                        hostReceiverInfo = iFlex.getContext().getPackageManager().getReceiverInfo(new ComponentName(hostPackageName, className), PackageManager.MATCH_ALL);
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    if (hostReceiverInfo != null) {
                        Log.d("ReceiverHelper", "registerReceiver: Receiver has registered in host, ignore: " + hostReceiverInfo.toString());
                    } else {
                        final Class<?> receiverClass = cl.loadClass(className);
                        final ReceiverHolder holder = new ReceiverHolder();
                        ThreadUtil.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    holder.receiver = (BroadcastReceiver) receiverClass.newInstance();
                                } catch (InstantiationException | IllegalAccessException e) {
                                    Log.e("ReceiverHelper", "registerReceiver: error: failed to newInstance receiverClass: " + receiverClass.getName(), e);
                                }
                            }
                        }, true);
                        for (PackageParser.ActivityIntentInfo intentFilter : receiverInfo.intents) {
                            context.registerReceiver(holder.receiver, intentFilter);
                            Log.d("ReceiverHelper", "registerReceiver: receiver : " + receiverClass.getName() + ", intentFilter :" + intentFilter);
                        }
                        // Becomes true once any receiver is registered, which makes later calls
                        // return early; if every receiver was skipped as host-declared, a later
                        // call walks the plugins again.
                        registered = true;
                    }
                }
            }
        }
    }

    public static PluginApk getPluginForReceiver(String className) {
        Map<String, PluginApk> plugins = receiverPlugins;
        if (plugins == null) {
            return null;
        }
        return plugins.get(className);
    }
}
