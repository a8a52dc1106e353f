/*
 * Gives host apps one process-wide ad facade, the single eagerly built instance returned by
 * instance(). Nearly every public method passes its arguments straight to the YunAdManager
 * singleton, covering init, loading, showing, lifecycle hooks and per-slot settings queries. Some
 * overloads fill in defaults before forwarding, such as a banner load time of 20 or canClose true
 * for native ads. The facade keeps only layout settings itself: banner and interstitial params set
 * by the caller, and a native size config that the size setters create on first use. Other code
 * reads these settings back through the getters.
 */
package com.valtevio.ad.ydadlib;

import android.app.Activity;
import android.widget.FrameLayout;

import com.valtevio.ad.ydadlib.manager.YunAdManager;
import com.valtevio.ad.ydadlib.poly.utils.YunLogUtils;

public class PolySDK {
    /**
     * Built when the class loads, so instance() never returns null and needs no locking; the
     * private constructor keeps this the only instance.
     */
    private static PolySDK sInstance = new PolySDK();
    /**
     * Null until setBannerParam is called; read back through getBannerParams.
     */
    private BannerParams mBannerParams;
    /**
     * Null until setIntersitialParam is called; read back through getIntersitialParm.
     */
    private IntersitialAdParams mIntersitialParm;

    /**
     * Null until setNativeAdWidth or setNativeAdHeight first runs, since neither the constructor
     * nor any other setter creates it.
     */
    private NativeAdConfig mNativeAdConfig;

    private PolySDK(){

    }

    public static PolySDK instance(){
        return sInstance;
    }


    public void initSDK(Activity activity, String gameId, boolean autoRequestPermission, OnInitListener listener) {
        YunLogUtils.i("initSDK");
        YunAdManager.instance().init(activity,gameId, autoRequestPermission, listener);
    }

    /**
     * Unlike the four-argument overload, this one also passes isRequestPermission and skips the
     * init log line.
     */
    public void initSDK(Activity activity, String gameId, boolean isRequestPermission, boolean autoRequestPermission, OnInitListener listener) {
         YunAdManager.instance().init(activity,gameId, isRequestPermission, autoRequestPermission, listener);
    }

    public void loadAd(Activity activity){
        YunAdManager.instance().loadAd(activity);
    }

    public void showSplashAd(Activity activity,String adUnitid){
        YunAdManager.instance().showSplashAd(activity,adUnitid);
    }

    public void showIntersitialAd(Activity activity,String adUnitid){
        YunAdManager.instance().showIntersitialAd(activity,adUnitid);
    }

    /**
     * Takes a listener for the load result, unlike the listener-less showIntersitialAd overloads.
     */
    public void loadInterstitialAd(Activity activity,String adUnitid, OnInteractionAdListener lisenter) {
        YunAdManager.instance().loadInterstitialAd(activity, adUnitid,  lisenter);
    }

    public void showIntersitialAd(Activity activity,String adUnitid, OnInteractionAdListener listener){
        YunAdManager.instance().showIntersitialAd(activity,adUnitid,listener);
    }

    /**
     * Stores the caller's object by reference, so later changes to its fields are seen by anything
     * reading getBannerParams; passing null clears it.
     */
    public void setBannerParam(BannerParams param){
        mBannerParams = param;
    }
    public void setIntersitialParam(IntersitialAdParams param){
        mIntersitialParm = param;
    }
    public BannerParams getBannerParams() {
        return mBannerParams;
    }
    public IntersitialAdParams getIntersitialParm() {
        return mIntersitialParm;
    }

    /**
     * The loadtime given here reaches the manager unchanged; the shorter overloads below either
     * pass it through or fill in 20.
     */
    public void showBannerAd(Activity activity, FrameLayout container,FrameLayout.LayoutParams frameLayoutParams, String id, int loadtime, OnBannerAdListener listener){
        YunAdManager.instance().showBannerAd(activity,container,frameLayoutParams,id,loadtime,listener);
    }

    public void showBannerAd(Activity activity, FrameLayout container,FrameLayout.LayoutParams frameLayoutParams, String id, int loadtime){
        YunAdManager.instance().showBannerAd(activity,container,frameLayoutParams,id,loadtime);
    }

    /**
     * Fills in a load time of 20 and no listener.
     */
    public void showBannerAd(Activity activity, FrameLayout container,FrameLayout.LayoutParams frameLayoutParams,  String id){
        YunAdManager.instance().showBannerAd(activity,container,frameLayoutParams,id,20);
    }

    /**
     * Answers only from the manager's state for this unit id; nothing is cached in this class.
     */
    public  boolean isRewardedVideoAdReady(String adUnitid){
        return YunAdManager.instance().isRewardedVideoAdReady(adUnitid);
    }

    public void showFullscreenVideoAd(Activity activity,String adUnitid){
        YunAdManager.instance().showFullscreenVideoAd(activity,adUnitid);
    }

    public void loadFullscreenVideoAd(Activity activity,String adUnitid, OnFullScreenVideoAdListener lisenter) {
        YunAdManager.instance().loadFullscreenVideo(activity, adUnitid,  lisenter);
    }

    public void showFullscreenVideoAd(Activity activity, String adUnitid, OnFullScreenVideoAdListener listener){
        YunAdManager.instance().showFullscreenVideoAd(activity,adUnitid,listener);
    }


    public void showFeedAd(Activity activity, String adUnitid){
        YunAdManager.instance().showFeedAd(activity,adUnitid);
    }

    public String getGameId(String adUnitid){
        return YunAdManager.instance().getGameId(adUnitid);
    }

    public float getProbability(String adUnitid){
        return YunAdManager.instance().getProbability(adUnitid);
    }

    public float getDcr(String adUnitid){
        return YunAdManager.instance().getDcr(adUnitid);
    }

    public void showSplashAd(Activity activity) {
        YunAdManager.instance().showSplashAd(activity);
    }

    public void showSplashAd(Activity activity,String adUnitid, OnSplashAdListener listener) {
        YunAdManager.instance().showSplashAd(activity,adUnitid,listener);
    }

    public void showSplashAd(Activity activity, String adUnitid, int adNetworkSlotType,String appId,
                             String appKey,String slotId, OnSplashAdListener listener) {
        YunAdManager.instance().showSplashAd(activity, adUnitid,  adNetworkSlotType,  appId,  appKey,  slotId,  listener);
    }

    /**
     * Calls the manager's separate showBanner method, which takes a velocity value and no ad unit
     * id.
     */
    public void showBannerAd(Activity activity, FrameLayout container,FrameLayout.LayoutParams frameLayoutParams, int velocity) {
        YunAdManager.instance().showBanner(activity, container,frameLayoutParams, velocity);
    }
    public void showIntersitialAd(Activity activity) {
        YunAdManager.instance().showIntersitialAd(activity);
    }

    public void showFullscreenVideoAd(Activity activity, OnFullScreenVideoAdListener listener) {
        YunAdManager.instance().showFullscreenVideoAd(activity,listener);
    }

    public void showRewardAd(Activity activity, String adUnitid) {
        YunAdManager.instance().showRewardAd(activity,adUnitid);
    }

    public void loadRewardedAd(Activity activity,String adUnitid,OnRewardVideoAdListener listener) {
        YunAdManager.instance().loadRewardVideo(activity,adUnitid,listener);
    }

    public void setDebug(boolean isDebug) {
        YunAdManager.instance().setDebug(isDebug);
    }

    public boolean isDisplayAd(String adUnitid) {
        return YunAdManager.instance().isDisplayAd(adUnitid);
    }

    /**
     * 上次显示时间
     */
    public long getLastDisplayTime(String adUnitid) {
        return YunAdManager.instance().getLastDisplayTime(adUnitid);
    }

    /**
     * 更新最后显示时间
     */
    public void updateLastDisplayTime(String adUnitid) {
        YunAdManager.instance().updateLastDisplayTime(adUnitid);
    }

    /**
     * The public name differs from the manager method it calls, isSlotEnabled, but the result is
     * returned unchanged.
     */
    public boolean isPositionEnabled(String adUnitid) {
        return YunAdManager.instance().isSlotEnabled(adUnitid);
    }

    public void updateCurrentShowCount(String adUnitid) {
        YunAdManager.instance().updateCurrentShowCount(adUnitid);
    }

    /**
     * Returns the manager's interval setting for this unit id, as do the day-limit, probability
     * and dcr getters for their own values.
     */
    public int getInterval(String adUnitid) {
        return YunAdManager.instance().getInterval(adUnitid);
    }

    public int getDayLimits(String adUnitid) {
        return YunAdManager.instance().getDayLimits(adUnitid);
    }

    public void setAsync(boolean async) {
        YunAdManager.instance().setAsync(async);
    }

    /**
     * 根据渠道和广告代号取得返回的广告代号
     */
    public String getVendorAdPosition(int network,String adUnitid) {
        return YunAdManager.instance().getVendorAdId(network,adUnitid);
    }



    /**
     * The destroy, pause and resume hooks are meant to be called from the matching host Activity
     * callbacks; each logs and then forwards to the manager.
     */
    public  void onActivityDestroy(Activity activity){
        YunLogUtils.i("onActivityDestroy");
        YunAdManager.instance().onActivityDestroy(activity);
    };
    public  void onActivityPause(Activity activity){
        YunLogUtils.i("onActivityPause");
        YunAdManager.instance().onActivityPause(activity);
    }
    public  void onActivityResume(Activity activity){
        YunLogUtils.i("onActivityResume");
        YunAdManager.instance().onActivityResume(activity);
    }

    /**
     * Start and stop only write a log line; unlike the other lifecycle hooks they make no manager
     * call.
     */
    public void onActivityStart(Activity activity){
        YunLogUtils.i("onActivityStart");
    };
    public  void onActivityStop(Activity activity){
        YunLogUtils.i("onActivityStop");
    };

    public void showNativeAd(Activity activity,FrameLayout.LayoutParams layoutParams, String adUnitId, boolean canClickOutside,OnNativeAdListener listener) {
        YunAdManager.instance().showNativeAd(activity,layoutParams,adUnitId,canClickOutside,listener);
    }


    public void showNativeAd(Activity activity, FrameLayout.LayoutParams layoutParams, String adUnitId, boolean canClickOutside, String adChoiceUrl, OnNativeAdListener listener) {
        YunAdManager.instance().showNativeAd(activity,layoutParams,adUnitId,canClickOutside,adChoiceUrl,listener);
    }
    /**
     * Passes canClickOutside as true.
     */
    public void showNativeAd(Activity activity,FrameLayout.LayoutParams layoutParams,String adUnitId, OnNativeAdListener listener) {
        YunAdManager.instance().showNativeAd(activity,layoutParams,adUnitId,true,listener);
    }

    /**
     * Passes canClose as true to the fuller overload.
     */
    public void loadNativeAd(Activity activity, String adUnitId, boolean autoShow, OnNativeAdListener listener) {
        loadNativeAd(activity,adUnitId,true,autoShow,listener);
    }

    /**
     * Passes null layout params, leaving placement to the manager.
     */
    public void loadNativeAd(Activity activity,String adUnitId,boolean canClose,boolean autoShow,OnNativeAdListener listener) {
        loadNativeAd(activity,adUnitId,null,canClose,autoShow,listener);
    }

    /**
     * Every loadNativeAd overload ends here.
     */
    public void loadNativeAd(Activity activity,String adUnitId,FrameLayout.LayoutParams layoutParams,boolean canClose,boolean autoShow,OnNativeAdListener listener) {
        YunAdManager adManager= YunAdManager.instance();
        // canClose is applied twice, first as the manager's close-button visibility setting and
        // then as a load argument, and the setting is made before the load begins.
        adManager.setNativeButtonVisible(canClose);
        adManager.loadNativeAd(activity,adUnitId,layoutParams,canClose,autoShow,listener);
    }

    /**
     * The parameter is named canClose but is forwarded as the outside-clickable setting.
     */
    public void setNativeOutsideClickable(boolean canClose){
        YunAdManager adManager= YunAdManager.instance();
        adManager.setNativeOutsideClickable(canClose);
    }

    /**
     * Creates the config on first use, so setting only the width leaves adHeight at its default of
     * 0.0f; for example, calling setNativeAdWidth(300f) alone yields width 300 and height 0.
     */
    public void setNativeAdWidth(float width) {
        if(mNativeAdConfig == null) {
            mNativeAdConfig = new NativeAdConfig();
        }
        mNativeAdConfig.adWidth = width;
    }

    /**
     * Mirrors setNativeAdWidth: it creates the config if needed and changes only adHeight.
     */
    public void setNativeAdHeight(float height) {
        if(mNativeAdConfig == null) {
            mNativeAdConfig = new NativeAdConfig();
        }
        mNativeAdConfig.adHeight = height;
    }


    public void hideNativeAd(Activity activity,String adUnitid) {
        YunLogUtils.i("hideNativeAd");
        YunAdManager.instance().hideNativeAd(activity);
    }

    public void showFloatBar(String adUnitid, FrameLayout.LayoutParams lp) {
        YunAdManager.instance().showFloatBar(adUnitid,lp);
    }

    public void hideFloatBar() {
        YunAdManager.instance().hideFloatBar();
    }

    public void popupBonus(String adUnitid,int adType,int videotype) {
        YunAdManager.instance().popupBonus(adUnitid,adType,videotype);
    }

    /**
     * Holds plain data that the caller fills in and stores with setBannerParam.
     */
    public static class BannerParams{
        /**
         * 期望广告view的宽
         */
        public float expressViewWidth;
        /**
         * 期望广告view的高
         */
        public float expressViewHeight;

        /**
         * Starts as true unless the caller turns it off.
         */
        public boolean isAutoSlide = true;

        /**
         * Starts as true unless the caller turns it off.
         */
        public boolean isAutoShow = true;
    }

    /**
     * Holds plain data with the expected view size, stored with setIntersitialParam.
     */
    public static class IntersitialAdParams{
        /**
         * 期望广告view的宽
         */
        public float expressViewWidth;
        /**
         * 期望广告view的高
         */
        public float expressViewHeight;
    }

    /**
     * Holds the native ad size; instances here are only created by the two native size setters.
     */
    public static class NativeAdConfig{
        /**
         * 原生广告宽度
         */
        public float adWidth;
        /**
         * 原生广告高度
         */
        public float adHeight;
    }

    /**
     * Returns null until one of the native size setters has run.
     */
    public NativeAdConfig getNativeAdConfig() {
        return mNativeAdConfig;
    }

    /**
     * This getter and the three below return the manager's configured values unchanged.
     */
    public String getTalkingDataKey() {
        return YunAdManager.instance().getTalkingDataKey();
    }

    public String getChannel() {
        return YunAdManager.instance().getChannel();
    }

    public String getUMengKey() {
        return YunAdManager.instance().getUMengKey();
    }

    public String getUMengSecretKey() {
        return YunAdManager.instance().getUMengSecretKey();
    }

    public void showInterstitialFullAd(Activity activity, String adUnitId) {
        YunAdManager.instance().showInterstitialFullAd(activity,adUnitId);
    }
    /**
     * Reports the load through a full-screen-video listener; showInterstitialFullAd shows the ad
     * with the same unit id.
     */
    public void loadInterstitialFullAd(Activity activity, String adUnitId, OnFullScreenVideoAdListener listener) {
        YunAdManager.instance().loadInterstitialFullAd(activity,adUnitId,listener);
    }

}
