package com.garlara.sdkwrapper.mmy;

import android.app.Application;

import com.garlara.sdkwrapper.LogUtils;
import com.garlara.sdkwrapper.SDKHelper;
import com.garlara.sdkwrapper.Utils;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.core.VGameCore;

/**
 * Static entry points into VGameCore and VGameAd. Results reach the game only through log lines
 * and SDKHelper.sListerner.
 */
public class VGameHelper {

	public static void initApp(){
		LGSdkInitCallback cb = new LGSdkInitCallback() {
			/**
			 * 当前初始化成功回调函数
			 *
			 * @param deviceID  设备 ID
			 * @param installID 安装 ID
			 * @param ssID      ssID
			 * @param uuID      用户唯一标识
			 */
			@Override
			public void onInitSuccess(String deviceID, String installID, String ssID, String uuID) {
				LogUtils.i("sdk init success, deviceID = " + deviceID + " installID = " + installID +
						" ssID = " + ssID + " uuID = " + uuID);
				// The device ID from a successful init is stored through Utils.setDid. On failure
				// only a log line is written, so nothing is stored and nothing retries here.
				Utils.setDid(deviceID);
			}

			/**
			 * 当前初始化失败回调函数
			 *
			 * @param code    初始化错误码
			 * @param message 错误的原因
			 */
			@Override
			public void onInitFailed(int code, String message) {
				LogUtils.i("vgame sdk onInitFailed code:" + code + " msg:" + message);
			}
		};

		// Init uses the application held by WrapperApplicationManager, so it has to be registered
		// there before initApp runs.
		Application application = WrapperApplicationManager.getInstance().getApplication();
		
		VGameCore.init(application, cb);
	}

	public static void showRewardAd(){
		// The three show methods pass the same arguments except the fourth: 0 here, 1 in
		// showNativeAd and 4 in showInterstitialAd.
		VGameAd.getAdService().showAd(4, "金币", 1,
				0, null, new IAdListener() {

					/**
					 * 广告出现错误回调
					 * @param code    错误码
					 * @param message 错误信息
					 */
					@Override
					public void onError(int code, String message) {
						LogUtils.i("showRewardAd onError 播放广告失败，code = " + code + " msg = " + message);
						// The listener is read when the callback fires, not when showAd is called.
						// With no listener registered, the error is only logged.
						if (SDKHelper.sListerner != null) {
							SDKHelper.sListerner.onVideoError();
						}
					}

					/**
					 * 广告播放完成后，发放奖励
					 *
					 * @param type      奖励类型
					 * @param rewardAmount 奖励数量
					 * @param name      奖励名称
					 */
					@Override
					public void onSuccess(int type, String name, int rewardAmount , int adStyle, String rewardTip) {
						LogUtils.i("showRewardAd onSuccess 播放广告成功，发放奖励。类型 = " + type
								+ " 奖励名称 = " + name + " 奖励数量 = " + rewardAmount + " 传入广告类型 = " + adStyle
								+ " 提示信息 = " + rewardTip);
						// This is the only path that reports a finished video. With no listener
						// registered, the result is dropped after logging.
						if (SDKHelper.sListerner != null) {
							SDKHelper.sListerner.onVideoComplete();
						}
					}
				});
	}

	/**
	 * Both outcomes are only logged here, and no listener is told.
	 */
	public static void showNativeAd(){
		VGameAd.getAdService().showAd(4, "金币", 1, 1,
				null, new IAdListener() {

					/**
					 * 广告出现错误回调
					 * @param code    错误码
					 * @param message 错误信息
					 */
					@Override
					public void onError(int code, String message) {
						LogUtils.i("showNativeAd onError 播放广告失败，code = " + code + " msg = " + message);
					}

					/**
					 * 广告播放完成后，发放奖励
					 *
					 * @param type      奖励类型
					 * @param rewardAmount 奖励数量
					 * @param name      奖励名称
					 */
					@Override
					public void onSuccess(int type, String name, int rewardAmount, int adStyle, String rewardTip) {
						LogUtils.i("showNativeAd onSuccess 播放广告成功，发放奖励。类型 = " + type
								+ " 奖励名称 = " + name + " 奖励数量 = " + rewardAmount + " 传入广告类型 = " + adStyle
								+ " 提示信息 = " + rewardTip);
					}
				});
	}



	/**
	 * Both outcomes are only logged here, and no listener is told.
	 */
	public static void showInterstitialAd(){
		VGameAd.getAdService().showAd(4, "金币", 1, 4,
				null, new IAdListener() {

					/**
					 * 广告出现错误回调
					 * @param code    错误码
					 * @param message 错误信息
					 */
					@Override
					public void onError(int code, String message) {
						LogUtils.i("showNativeAd onError 播放广告失败，code = " + code + " msg = " + message);
					}

					/**
					 * 广告播放完成后，发放奖励
					 *
					 * @param type      奖励类型
					 * @param rewardAmount 奖励数量
					 * @param name      奖励名称
					 */
					@Override
					public void onSuccess(int type, String name, int rewardAmount, int adStyle, String rewardTip) {
						LogUtils.i("showNativeAd onSuccess 播放广告成功，发放奖励。类型 = " + type
								+ " 奖励名称 = " + name + " 奖励数量 = " + rewardAmount + " 传入广告类型 = " + adStyle
								+ " 提示信息 = " + rewardTip);
					}
				});
	}
}
