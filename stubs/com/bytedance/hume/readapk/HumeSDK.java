// Stand-in for the channel reader com.bytedance.hume.readapk: the channel is the comment written into the APK file.
package com.bytedance.hume.readapk;

import android.content.Context;

import java.util.zip.ZipFile;

public class HumeSDK {
    /**
     * The APK's comment, or "" when it has none or cannot be read.
     */
    public static String getChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            String comment = apk.getComment();
            return comment == null ? "" : comment.trim();
        } catch (Exception e) {
            return "";
        }
    }
}
