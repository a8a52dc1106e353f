/*
 * Wraps the Vivo union SDK. initSDK passes the app id from SDKWrapperConfig, and agreePrivacy
 * reports consent as a separate call. login registers an account callback that keeps a static
 * login flag and then starts the SDK login on the current activity. exit runs the SDK exit flow
 * and, on confirm, finishes the activity and ends the process.
 */
package com.garlara.sdkwrapper.vivo;

import android.app.Activity;
import android.content.Context;

import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class VivoHelper {

	
	public static void initSDK(Context context, boolean isDebug){
		SDKWrapperConfig config = SDKWrapperConfig.getInstance();
        VivoConfigInfo sdkConfig = new VivoConfigInfo();
        // Privacy is not marked as passed here; agreePrivacy is the separate call that reports
        // consent.
        sdkConfig.setPassPrivacy(false);
        VivoUnionSDK.initSdk(context, config.getVivoAppId(), isDebug, sdkConfig);
	}
	
	/**
	 * Changed only by the callback: true on login, false on logout, unchanged on cancel.
	 */
	private static boolean sLogin = false;
	public static boolean isLogin(){
		return sLogin;
	}
	
	public static void agreePrivacy(Context context){
		VivoUnionSDK.onPrivacyAgreed(context);
	}
	
	public static void login(){
		// Returns only once a login has completed; calls made while one is pending register the
		// callback and log in again.
		if (sLogin) {
			return;
		}
		
		final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
		VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {

            @Override
            public void onVivoAccountLogin(String openId, String authToken, String userName) {
            	sLogin = true;
            }
            @Override
            public void onVivoAccountLogout(int errorCode) {
            	sLogin = false;
            }

            @Override
            public void onVivoAccountLoginCancel() {
            }
        });
		VivoUnionSDK.login(activity);
	}
	
	public static void exit(){
		final Activity activity = WrapperApplicationManager.getInstance().getCurrentActivity();
		VivoUnionSDK.exit(activity, new VivoExitCallback() {

            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
            	if (activity != null) {
            		activity.finish();
				}
            	// Ends the process right after finish, without waiting for the activity to close.
            	System.exit(0);
            }
        });
	}
}
