/*
 * Holds process-wide configuration: mutable static game identifiers, a fixed SDK version, fixed
 * URLs, and helpers for localized messages, the plugin path, device id derivation, MD5 hex
 * encoding and query strings. Per-library modification times are kept in the dynamic_load_configs
 * preferences.
 */
package com.selnorio.plugin.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.iqiyi.sdk.platform.GamePlatformConstans;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class GameConfigs {

	/**
	 * Mutable and empty by default. BasePlatform builds the plugin APK name from PLUGIN_FILE_NAME
	 * and passes GAMEID to loading and to crash reports, so these must be set before that code
	 * runs.
	 */
	public static String GAMEID = "";
	public static String PLUGIN_FILE_NAME = "";
	public static String QIPU_ID = "";
	public static String GAME_NAME = "";
	/**
	 * VERSION is saved with the plugin's MD5 and compared on each check, so changing it forces the
	 * plugin to be copied again.
	 */
	public static final String VERSION = "9.10.0";
	public static final String GET_BASE_INFO = "http://api.sample.example/sdk/android/GameInfo/info?game_id=";

	public static final String GAME = "game";
	public static String GAME_TYPE = "";//分类
	public static String OP_WAY = ""; //快屏旋屏操作方式

	public static String PRIVACY_PROTECTION = "https://web.sample.example/web/page/agreement/private.html";
	public static String AGREEMENT = "https://web.sample.example/web/page/agreement/regist.html";

	public static boolean showMsgTips = true;

	/**
	 * 决定由接入方执行登录动作或由SDK执行登录动作
	 */
	public static boolean isDoLoginAction = false;

	/**
	 * 记录动态加载so文件的修改时间
	 */
	public static void setSoLastModifiedTime(Context cxt, String soName, long time) {
		SharedPreferences prefs = cxt.getSharedPreferences("dynamic_load_configs", Context.MODE_MULTI_PROCESS);
		prefs.edit().putLong(soName, time).apply();
	}

	public static long getSoLastModifiedTime(Context cxt, String soName) {
		SharedPreferences prefs = cxt.getSharedPreferences("dynamic_load_configs", Context.MODE_MULTI_PROCESS);
		// Returns 0 when no time was recorded for that name.
		return prefs.getLong(soName, 0);
	}

	public static String getSpaceErrorString() {
		// Taiwan gets the traditional-script message; every other country gets the simplified one.
		if (GamePlatformConstans.defaultCountry == GamePlatformConstans.Country.Taiwan) { //台湾
			return "SD卡存儲空間不足";
		} else {
			return "SD卡存储空间不足";
		}

	}

	public static String getUnPermissionString() {
		if (GamePlatformConstans.defaultCountry == GamePlatformConstans.Country.Taiwan) { //台湾
			return "取消了授權";
		} else {
			return "取消了授权";
		}
	}

	public static String getPluginApkPath() {
		String path = GamePluginManager.getPluginPath();
		return path + "/" + PLUGIN_FILE_NAME
				+ ".apk";
	}

	public static String getSdkVersion(){
		// Prefers SDKVERSION, which BasePlatform sets from the plugin's version name, and falls
		// back to VERSION when it is null or empty.
		if (TextUtils.isEmpty(GamePlatformConstans.SDKVERSION)){
			return VERSION;
		}
		return GamePlatformConstans.SDKVERSION;
	}

	public static String getPluginVersion(){
		return VERSION;
	}

	public static String getQiYiID(Context context){
		// Tries the telephony device id first, then the MD5 of the Wi-Fi MAC, and otherwise
		// returns empty. Each helper is called twice, once to test the value and once to return
		// it.
		if (!TextUtils.isEmpty(getPhoneImei(context))){
			return getPhoneImei(context);
		}
		if (!TextUtils.isEmpty(getMD5MacAdress(context))){
			return getMD5MacAdress(context);
		}
		return "";
	}

	public static String getPhoneImei(Context context){
		// Below Q the id is read only when READ_PHONE_STATE is granted. A missing service, any
		// exception, or Q and above all yield an empty string.
		if( Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return "";
			}
			try {
				return tm != null ? tm.getDeviceId() : "";
			}catch (Exception e){
				return "";
			}
		}else {
			return "";
		}
	}

	public static String getMD5MacAdress(Context context){
		WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = manager.getConnectionInfo();
		String macAddress = wifiInfo.getMacAddress();
		// Colons are removed and letters uppercased before hashing, so aa:bb and AABB hash alike.
		// A null MAC is hashed as an empty string instead of failing.
		macAddress = macAddress != null ? macAddress.replace(":", "").toUpperCase() : "";
		return stringToMd5(macAddress);
	}
	public static  String stringToMd5(String string) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset.
			digest.update(string.getBytes());
			byte messageDigest[] = digest.digest();
			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// Masking to 0..255 stops negative bytes from sign-extending. Values up to 0x0F
				// get a leading zero so each byte is two hex digits: 0x0A becomes 0a and 0xAB
				// becomes ab, giving 32 characters for the 16-byte digest.
				int temp = messageDigest[i] & 0xFF;
				String s = Integer.toHexString(temp);

				if (temp<=0x0F) {
					s = "0" +s;
				}
				hexString.append(s );
			}
			return hexString.toString();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getUrlWithParams(String url, Map<String, String> params) {
		String DEFAULT_PARAMS_ENCODING = "UTF-8";

		// Null-valued entries are skipped, and each kept pair is UTF-8 URL-encoded and followed by
		// &, which is trimmed at the end. The query joins with ? if the url has none, otherwise
		// with &. Example: a/b with {id=1, x=null} gives a/b?id=1, and a/b?z=2 with {id=1} gives
		// a/b?z=2&id=1.
		if (params == null || params.size() <= 0) {
			return url;
		}
		StringBuilder encodedParams = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				encodedParams.append(URLEncoder.encode(entry.getKey(), DEFAULT_PARAMS_ENCODING));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(), DEFAULT_PARAMS_ENCODING));
				encodedParams.append('&');
			}
		} catch (UnsupportedEncodingException uee) {
			// UTF-8 is a standard charset on every Java platform, so this wrapper only satisfies
			// the checked exception.
			throw new RuntimeException("Encoding not supported: " + DEFAULT_PARAMS_ENCODING, uee);
		}
		// 所有参数值都为null时不追加参数
		if (encodedParams.length() == 0) {
			return url;
		}
		if (url.indexOf("?") == -1) {
			url = url + "?" + encodedParams.substring(0, encodedParams.length()-1);
		} else {
			url = url + "&" + encodedParams.substring(0, encodedParams.length()-1);
		}
		return url;
	}

}
