/*
 * Prepares a plugin APK before it is loaded. Once the permission screen answers, it exports
 * drawable resources to files on a background thread and checks or refreshes the plugin copy in
 * the plugin directory. handleDownload compares the stored MD5, SDK version and version codes
 * against the file on disk, then either schedules loading or copies the APK out of assets on
 * another thread. Loading always goes through the handler, which re-posts itself every 100 ms
 * until the static image flag is true and then calls loadPlugin. Failures are reported through the
 * static remote listener when one is set.
 */
package com.selnorio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.iqiyi.game.bingo.Bingo;
import com.iqiyi.game.bingo.generic.CrashReportParams;
import com.iqiyi.sdk.platform.GamePlatformCheckPermissionListener;
import com.iqiyi.sdk.platform.GamePlatformConstans;
import com.iqiyi.sdk.platform.PermissionCheckActivity;
import com.iqiyi.sdk.service.aidl.RemoteGamePlatformInitListener;
import com.selnorio.plugin.utils.CPResourceUtil;
import com.selnorio.plugin.utils.GameConfigs;
import com.selnorio.plugin.utils.GameConstants;
import com.selnorio.plugin.utils.GameLog;
import com.selnorio.plugin.utils.GamePluginManager;
import com.selnorio.plugin.utils.GameUtils;
import com.selnorio.plugin.utils.PersonalityImageResourceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BasePlatform {

    /**
     * Set true by the image-export thread, either when a previous export for the same app version
     * already finished or after the export loop ends. The handler polls it before loading the
     * plugin. It is static, so all instances share it.
     */
    protected static boolean isSetPersonalityImgFinish = false;

    /**
     * Receives onFail text for low space and for copy errors. Every call site checks it for null
     * first and swallows RemoteException.
     */
    protected static RemoteGamePlatformInitListener listener;
    protected String qqLogin;
    protected String wechatLogin;
    protected String iqiyiLogin;//爱奇艺登录
    protected String thirdLogin;//第三方登录
    /**
     * Polling gate between preparation and loading, built with the no-argument constructor so it
     * runs on the looper of the thread that creates this object. Each message carries the Activity
     * in obj. While the image flag is false it posts a fresh message with the same Activity 100 ms
     * later; once the flag is true it builds the plugin APK path and calls loadPlugin.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Activity activity = (Activity) msg.obj;
            if (!isSetPersonalityImgFinish) {
                // A new message is obtained rather than re-sending the one being dispatched, which
                // the looper recycles after handleMessage returns.
                Message message = handler.obtainMessage();
                message.obj = activity;
                GameLog.log_i("BasePlatform looping........");
                handler.sendMessageDelayed(message, 100);
            } else {
                //加载插件
                File apkFile = new File(GamePluginManager.getPluginPath() + "/" + GameConfigs.PLUGIN_FILE_NAME + ".apk");
                loadPlugin(activity, GameConfigs.GAMEID, apkFile);
            }
        }
    };

    /**
     * Subclass hook; this base version loads nothing and returns false.
     */
    protected boolean loadPlugin(final Activity activity, final String gameid, final File apkFile) {
        return false;
    }

    /**
     * The listener is registered through a static setter before the screen starts, so it is in
     * place when the screen reports back. Allow and deny run the same two steps, image export and
     * then the plugin check, so a denial does not stop loading.
     */
    protected void startPermissionsActivity(final Activity activity) {
        GameLog.log_i("startPermissionsActivity");
        GamePlatformCheckPermissionListener listener = new GamePlatformCheckPermissionListener() {
            @Override
            public void onDeny() {
                setPersonalityImg(activity);
                handleDownload(activity, GameConfigs.GAMEID);

            }

            @Override
            public void onAllow() {
                setPersonalityImg(activity);
                handleDownload(activity, GameConfigs.GAMEID);
            }
        };
        PermissionCheckActivity.setPermissionListener(listener);
        Intent intent = new Intent();
        intent.setClass(activity, PermissionCheckActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Runs on a new thread so resource decoding does not block the caller. A name whose drawable
     * id is 0 passes a null drawable to drawableToFile. A NotFoundException on one name is logged
     * and the loop moves on to the next. The finish flag and the version code are persisted
     * afterwards, so a later launch of the same version skips the work.
     */
    protected void setPersonalityImg(final Context context) {
        // 将drawable图片资源写入文件，版本未变且已完成时跳过
        new Thread(new Runnable() {
            @Override
            public void run() {
                int CPVersionCode = getCPVersionCode(context);
                int CPVersionCodeSP = GameUtils.getCPVersionCode(context);
                // Example: a stored code of 5 and an installed code of 5 with the finish flag set
                // returns at once. After an update to 6 the codes differ, and every image is
                // written again.
                if (GameUtils.getPersonalityImageResourceFinish(context) && CPVersionCode == CPVersionCodeSP) {
                    isSetPersonalityImgFinish = true;
                    return;
                }
                long time1 = System.currentTimeMillis();

                for (int i = 0; i < GameConstants.IQIYI_IMGS.length; i++) {
                    try {
                        int resId = CPResourceUtil.getDrawableId(context, GameConstants.IQIYI_IMGS[i]);
                        Drawable drawable = null;
                        if (resId != 0) {
                            drawable = ContextCompat.getDrawable(context, resId);
                        }
                        PersonalityImageResourceUtil.drawableToFile(drawable, GameConstants.IQIYI_IMGS[i],
                                Bitmap.CompressFormat.PNG);
                    } catch (Resources.NotFoundException e) {
                        GameLog.log_e("BasePlatform setPersonalityImg Exception = " + e.getMessage());
                    }
                }
                long time2 = System.currentTimeMillis();
                GameLog.log_d("BasePlatform copy img time = " + (time2 - time1));
                // The in-memory flag is set before the preferences are saved, so the handler may
                // proceed while they are still being written.
                isSetPersonalityImgFinish = true;
                GameUtils.setPersonalityImageResourceFinish(context);
                GameUtils.setCPVersionCode(context, CPVersionCode);
            }
        }).start();
    }

    /**
     * Reads versionCode of this app's own package. It returns 0 when the lookup throws
     * NameNotFoundException, which will not match a nonzero stored code and so forces a re-export.
     */
    private int getCPVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 检查是否需要更新SD卡里面的插件
     */
    protected void handleDownload(final Activity activity, final String gameid) {
        // 此处应检查本地文件是否需要更新
        File apkFile = new File(GamePluginManager.getPluginPath() + "/" + GameConfigs.PLUGIN_FILE_NAME + ".apk");
        // An existing file is reused only if every check below passes. In debug mode the file is
        // loaded as is, without checks.
        if (apkFile.exists()) {
            // 文件存在则验证md5值
            // 验证成功则加载，失败则更新
            if (!GamePlatformConstans.DEBUG) {
                // All five strings must be non-empty, and they must agree: the file's MD5 matches
                // the saved one, the saved SDK version equals VERSION, and the version code saved
                // from the file matches the one from fetched plugin info. Any mismatch, such as a
                // plugin saved under an older VERSION, falls through to the re-copy branch.
                String savedMd5 = GamePluginManager.getPluginMd5(activity);
                String md5 = GamePluginManager.getFileMD5(apkFile);
                String saved_plugin_sdk_version = GamePluginManager.getPluginSdkVersion(activity);
                String savePluginVersionCodeFromFile = GamePluginManager.getPluginFileVersionCode(activity);
                String savePluginVersionCodeFromFetchPluginInfo = GamePluginManager.getPluginVersionCode(activity);
                if (!TextUtils.isEmpty(savedMd5) && !TextUtils.isEmpty(md5)
                        && !TextUtils.isEmpty(saved_plugin_sdk_version)
                        && savedMd5.equalsIgnoreCase(md5)
                        && GameConfigs.VERSION.equalsIgnoreCase(saved_plugin_sdk_version)
                        && !TextUtils.isEmpty(savePluginVersionCodeFromFile)
                        && !TextUtils.isEmpty(savePluginVersionCodeFromFetchPluginInfo)
                        && savePluginVersionCodeFromFetchPluginInfo.equalsIgnoreCase(savePluginVersionCodeFromFile)) {
                    GameLog.log_i("check plugin info normal");
                    String pluginFileVersionName = GamePluginManager.getPluginFileVersionName(activity);
                    // The crash report gets the version name with a leading v or V removed, while
                    // SDKVERSION keeps the name unchanged.
                    CrashReportParams.getInstance().setSdk_ver(getSDKPluginVersionName(pluginFileVersionName));
                    GamePlatformConstans.SDKVERSION = pluginFileVersionName;
                    // Loading is not called directly. It is posted to the handler so it waits for
                    // the image flag.
                    Message msg = new Message();
                    msg.obj = activity;
                    handler.sendMessageDelayed(msg, 100);

                } else {
                    GameLog.log_w("check plugin info error");
                    // Whether reached from a failed check or from a missing file, low space shows
                    // a toast and sends the same text to the listener. The plugin is then neither
                    // copied nor loaded.
                    if (GamePluginManager.isAvaiableSpace()) {
                        copyPluginToSDCard(activity, gameid, apkFile);
                    } else {
                        Toast.makeText(activity, GameConfigs.getSpaceErrorString(), Toast.LENGTH_SHORT).show();
                        if (listener != null) {
                            try {
                                listener.onFail(GameConfigs.getSpaceErrorString());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                Message msg = new Message();
                msg.obj = activity;
                handler.sendMessageDelayed(msg, 100);
            }
        } else {
            // 文件不存在
            if (GamePluginManager.isAvaiableSpace()) {//是否有足够的空间
                copyPluginToSDCard(activity, gameid, apkFile);
            } else {
                Toast.makeText(activity, GameConfigs.getSpaceErrorString(), Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    try {
                        listener.onFail(GameConfigs.getSpaceErrorString());
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

    }

    /**
     * 将assets目录下的apk拷贝到SD卡
     */
    protected void copyPluginToSDCard(final Activity activity, final String gameid, final File toFile) {
        // 需要在SD卡指定路径拷贝文件
        GameLog.log_i("copyPluginToSDCard");
        // The copy runs on a new thread. The parent directory is created if needed and any old
        // file is deleted, then the asset PLUGIN_FILE_NAME plus .apk is streamed in 1 KB chunks.
        // After the flush, the new file's MD5 is saved together with VERSION, which is what
        // handleDownload compares later.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (!toFile.getParentFile().exists()) {
                    toFile.getParentFile().mkdirs();
                }

                if (toFile.exists()) {
                    toFile.delete();
                }

                InputStream myInput = null;
                OutputStream myOutput = null;
                try {
                    // If either open throws, the copy ends in onCopyFail, and the finally block
                    // closes whichever streams were opened.
                    myOutput = new FileOutputStream(toFile);
                    myInput = activity.getAssets().open(GameConfigs.PLUGIN_FILE_NAME + ".apk");
                    byte[] buffer = new byte[1024];
                    int length = myInput.read(buffer);
                    // read returns -1 at end of stream. The loop also stops on 0, which read
                    // returns only for an empty buffer.
                    while (length > 0) {
                        myOutput.write(buffer, 0, length);
                        length = myInput.read(buffer);
                    }
                    myOutput.flush();
                    // 保存该版本的md5值
                    // 然后加载文件
                    String md5 = GamePluginManager.getFileMD5(toFile);
                    String pluginVersionCode = GamePluginManager.getPluginFileVersionCode(activity);
                    GamePluginManager.savePluginMd5(activity, md5, GameConfigs.VERSION);
                    // Passes the version code read through getPluginFileVersionCode to
                    // savePluginVersionCode.
                    GamePluginManager.savePluginVersionCode(activity, pluginVersionCode);
                    GameLog.log_i("copyPluginToSDCard success");
                    String pluginFileVersionName = GamePluginManager.getPluginFileVersionName(activity);
                    CrashReportParams.getInstance().setSdk_ver(getSDKPluginVersionName(pluginFileVersionName));
                    GamePlatformConstans.SDKVERSION = pluginFileVersionName;
                    Message msg = new Message();
                    msg.obj = activity;
                    // Posted from the worker thread, but handled on the handler's own looper.
                    handler.sendMessageDelayed(msg, 100);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    GameLog.log_e("copyPluginToSDCard FileNotFoundException");
                    onCopyFail(e);
                } catch (IOException e) {
                    e.printStackTrace();
                    GameLog.log_e("copyPluginToSDCard IOException");
                    onCopyFail(e);
                } finally {

                    try {
                        if (null != myInput) {
                            myInput.close();
                        }
                        if (null != myOutput) {
                            myOutput.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

            }
        }).start();
    }

    /**
     * Forwards the exception's toString text, its class name and message, to the listener. Nothing
     * happens when no listener is set.
     */
    private void onCopyFail(IOException e) {
        if (listener != null) {
            try {
                listener.onFail(e.toString());
            } catch (RemoteException re) {
                re.printStackTrace();
            }
        }
    }

    /**
     * Fills the shared crash-report parameters before Bingo is initialized, so reports carry the
     * game id, the device id from getQiYiID, the source id and VERSION.
     */
    protected void initBingoSDK(Context context) {
        CrashReportParams.getInstance().setGame_id2(GameConfigs.GAMEID)
                .setQiyi_id(GameConfigs.getQiYiID(context))
                .setQd_source(GameUtils.getSourceId(context))
                .setSdk_mver(GameConfigs.VERSION)
                .setProduct_type("game");
        Bingo.getInstance().init(context);
    }

    /**
     * Example: v3.1 becomes 3.1 and V2 becomes 2. Null, empty or unprefixed names are returned
     * unchanged.
     */
    private String getSDKPluginVersionName(String pluginFileVersionName) {
        if (!TextUtils.isEmpty(pluginFileVersionName)) {
            if (pluginFileVersionName.startsWith("v") || pluginFileVersionName.startsWith("V")) {
                return pluginFileVersionName.substring(1);
            }
        }
        return pluginFileVersionName;
    }

}
