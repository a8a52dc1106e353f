/*
 * Chooses the directory for external files. It returns the app-specific external files directory
 * when scoped storage applies or shared storage cannot be used, and otherwise the public external
 * storage root. The checks read their context from the GamePlatform singleton.
 */
package com.selnorio.plugin.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import com.iqiyi.sdk.platform.GamePlatform;

import java.io.File;

public class FileUtils {

    /**
     * 获取外部存储卡路径，兼容Android 29
     * Android Q即targetSdk 29 下使用分区存储，调用Context.getExternalFilesDir()得到应用专属目录；
     * 如果程序成功申请到了读写SDCard的权限，调用Environment.getExternalStorageDirectory()得到的将是外部存储卡的公有目录；
     */
    public static File getExternalStorageDirectory() {

        // The app-specific directory is used when the device and the app's targetSdkVersion are
        // both at least Q, when storage is not mounted, or when write permission is missing. Only
        // when none of these hold is the public root returned.
        if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && GamePlatform.getInstance().getContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) ||
                !verifyUnmountedSDCard() || !checkStoragePermission() ){
            return GamePlatform.getInstance().getContext().getExternalFilesDir(null);
        }else {
            return Environment.getExternalStorageDirectory();
        }
    }


    /**
     * 检查SD卡是否已挂载
     */
    public static boolean verifyUnmountedSDCard(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }


    /**
     * 检查存储卡读写权限是否已获取
     */
    public static boolean checkStoragePermission(){
        Context context = GamePlatform.getInstance().getContext();
        // Without a context, permission counts as not granted.
        if(context == null){
            return false;
        }
        return ContextCompat.checkSelfPermission(GamePlatform.getInstance().getContext()
                , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
