package com.iqiyi.iflex;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageParser;

/**
 * Stand-in for iFlex's loaded plugin (see iFlex): its parsed manifest, its context (named by the
 * plugin's package) and its class loader.
 */
public class PluginApk {

    private final PackageParser.Package parsedPackage;
    private final Context pluginContext;
    private final ClassLoader classLoader;

    PluginApk(Context hostContext, final PackageParser.Package parsedPackage, final ClassLoader classLoader) {
        this.parsedPackage = parsedPackage;
        this.classLoader = classLoader;
        this.pluginContext = new ContextWrapper(hostContext) {
            @Override
            public String getPackageName() {
                return parsedPackage.packageName;
            }

            @Override
            public ClassLoader getClassLoader() {
                return classLoader;
            }
        };
    }

    public PackageParser.Package getParsedPackage() {
        return parsedPackage;
    }

    public Context getPluginContext() {
        return pluginContext;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }
}
