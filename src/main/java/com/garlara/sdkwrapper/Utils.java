/*
 * Static helpers for process detection, channel naming, and small persisted flags, counters and
 * timestamps. Preferences live in two files: app_settings holds the privacy-agreement flag, and a
 * file named after the package plus .v2.playerprefs holds the permission-requested marker, the ad
 * show counter and the timestamps. getCurrentProcessName caches the resolved name in a static
 * field, trying getProcessName on /proc first and the ActivityManager process list second.
 * isMainProgress compares that name with the package name. The id set through setDid is kept only
 * in memory.
 */
package com.garlara.sdkwrapper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.List;

public class Utils {
    private static final String KEY_PRIVACY_AGREEMENT = "privacy_agreement";
    private static final String NAME = "app_settings";
    /**
     * Cache for the process name. It stays empty until a lookup succeeds, so a failed lookup is
     * retried on the next call.
     */
    private static String sCurrentProcessName = "";

    /**
     * Reads the application's current configuration, so the result is a Configuration orientation
     * constant such as ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE.
     */
    public static int getOrientation() {
        Context ctx = WrapperApplicationManager.getInstance().getApplication();
        return ctx.getResources().getConfiguration().orientation;
    }

    public static void setAgreePrivacyAgreement(Context context, boolean agree) {
        SharedPreferences pre = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // hasAgreePrivacyAgreement in the same process sees the new value immediately.
        pre.edit().putBoolean(KEY_PRIVACY_AGREEMENT, agree).apply();
    }

    public static boolean hasAgreePrivacyAgreement(Context context) {
        SharedPreferences pre = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        // Returns false until the flag has been stored.
        return pre.getBoolean(KEY_PRIVACY_AGREEMENT, false);
    }

    public static boolean isMainProgress(Context context) {
        boolean isMainProcess = false;
        try {
            // 获取当前进程名
            String currentProcessName = Utils.getCurrentProcessName(context);
            LogUtils.i("process name:" + currentProcessName);
            String packageName = context.getApplicationContext().getPackageName();
            LogUtils.i("package name:" + packageName);
            // Only an exact match counts. For example, a process named com.example.game:push with
            // package com.example.game gives false. Any exception also leaves the result false.
            if (!TextUtils.isEmpty(currentProcessName) && !TextUtils.isEmpty(packageName) && currentProcessName.equals(packageName)) {
                isMainProcess = true;
            }
        } catch (Exception e) {
        }
        LogUtils.i("is main process:" + isMainProcess);
        return isMainProcess;
    }

    public static String getCurrentProcessName(Context context) {
        if (TextUtils.isEmpty(sCurrentProcessName)) {
            try {
                int pid = android.os.Process.myPid();
                // /proc is tried first; the running-process list is consulted only when that
                // returns null or empty.
                String processName = getProcessName(pid);
                if (!TextUtils.isEmpty(processName)) {
                    sCurrentProcessName = processName;
                } else {
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                        if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
                            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                                // Stops at the first entry whose pid matches. If none matches, the
                                // cache stays empty and the next call searches again.
                                if (runningAppProcessInfo.pid == pid) {
                                    sCurrentProcessName = runningAppProcessInfo.processName;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ex) {
                LogUtils.e(ex);
            }
        }
        return sCurrentProcessName;
    }

    public static String getProcessName(int pid) {
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String procNameAndArguments = br.readLine();
            if (!TextUtils.isEmpty(procNameAndArguments)) {
                // cmdline ends in NUL padding. String.trim removes every character up to U+0020
                // from both ends, which includes those NULs, leaving just the process name.
                return procNameAndArguments.trim();
            }
            // Reached only for an empty or missing line, so the caller gets null or an empty
            // string and falls back to ActivityManager.
            return procNameAndArguments;
        } catch (Throwable ignored) {
            return null;
        } finally {
            try {
                br.close();
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * Held only in memory, so it is null after each process start until setDid is called.
     */
    private static String sDid;

    public static void setDid(String did) {
        sDid = did;
    }

    public static String getDid() {
        return sDid;
    }

    public static boolean isRequestedPerm(Context context) {
        // Only the key's presence is tested, not its stored value. saveRequestedPerm writes this
        // key to the same file.
        boolean hasKey = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE).contains("SP_IS_REQUESTED_PERM");
        LogUtils.i("isRequestedPerm has key:" + hasKey);
        return hasKey;
    }

    public static void saveRequestedPerm(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("SP_IS_REQUESTED_PERM", true);
        // commit writes synchronously, so the key is on disk before this method returns.
        editor.commit();
    }

    public static String getFullChannelIfNeeded(Context context) {
        SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        String channel = config.getTdChannel();
        String subChannel = "";
        try {
            Class<?> clazz = HumeSDK.class;
            // getChannel is looked up by reflection at runtime. Any failure is logged and leaves
            // subChannel empty, so the config channel is returned unchanged.
            Method md = clazz.getDeclaredMethod("getChannel", Context.class);
            subChannel = (String) md.invoke(clazz, context);
        } catch (Throwable e) {
            LogUtils.e(e);
        }
        if (!TextUtils.isEmpty(subChannel)) {
            // For example, channel abc with sub-channel xyz becomes abc_xyz.
            channel += "_" + subChannel;
        }
        return channel;
    }

    public static void increaseShowTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The count starts at 0 when absent and is committed synchronously after adding one; for
        // example, 4 becomes 5. getShowTimes reads the same key.
        int count = sharedPreferences.getInt("ad_total_show_times", 0);
        count++;
        editor.putInt("ad_total_show_times", count);
        editor.commit();
    }

    public static int getShowTimes(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("ad_total_show_times", 0);
    }

    public static long getFirstGetConfig(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        // Returns 0 when the key has never been stored.
        return preferences.getLong("first_get_config_time", 0L);
    }

    public static long getServerTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        return preferences.getLong("first_get_config_time", 0L);
    }

    public static void setFirstLaunchTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        // Overwrites the stored value with the current wall-clock milliseconds on every call.
        // getFirstLaunchTime returns 0 until this has run once.
        sp.edit().putLong("first_launch_time", System.currentTimeMillis()).commit();
    }

    public static long getFirstLaunchTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + ".v2.playerprefs", Context.MODE_PRIVATE);
        return preferences.getLong("first_launch_time", 0L);
    }
}
