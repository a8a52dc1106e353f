package com.selnorio.plugin.utils;

import android.content.Context;

/**
 * Looks up the app's resources by name, so the SDK needs no R of the app that ships it.
 * 0 means there is no such resource.
 */
public class CPResourceUtil {

    public static int getColorId(Context context, String name) {
        return getId(context, name, "color");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    public static int getLayoutId(Context context, String name) {
        return getId(context, name, "layout");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
