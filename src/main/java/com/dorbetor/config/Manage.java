/*
 * Routes the game's ad requests to one ad strategy picked from the wrapper's config. Each public
 * static method first calls getStrategy, which builds the shared strategy field once from the
 * "gostyle" value, then checks the no-ads flag and, for most show calls, a network check and
 * whether load has run, before delegating to the strategy. The game must call load before any show
 * call that checks isdiaoload; otherwise that call shows a toast, runs load itself and drops the
 * request. Exceptions are caught and logged in each method, so failures never reach the caller;
 * showsplash(long) has no such catch.
 */
package com.dorbetor.config;

import android.os.Handler;
import android.widget.Toast;

import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.garlara.sdkwrapper.WrapperApplicationManager;
import com.dorbetor.Logger;
import com.dorbetor.Utils;
import com.dorbetor.communal.HelperBanner;
import com.dorbetor.ess.strategyOne.EssOne;
import com.dorbetor.iqiyi.strategyOne.IqiyiOne;
import com.dorbetor.oppo.strategyOne.OppoOne;
import com.dorbetor.oppo.strategyThree.OppoThree;
import com.dorbetor.oppo.strategyTwo.OppoTwo;
import com.dorbetor.util.NetUtil;
import com.dorbetor.zx.strategyOne.ZxOne;
import com.valtevio.ad.ydadlib.PolySDK;

import java.lang.reflect.Method;

public class Manage {
 final String SDKVersion="2022040102";
    /**
     * Built lazily by getStrategy and kept for the rest of the process; it stays null when the
     * config class is missing, the no-ads flag is set, "gostyle" can't be read, or its value
     * matches no case.
     */
    static Strategy strategy=null;
    /**
     * Set true only by load; the show methods that test it treat false as a missed load call.
     */
    public   static  boolean  isdiaoload=false;

    /**
     * When there is no strategy or ads are off, the reward is granted at once through
     * notifyRewardCallback, so the game still gets its callback without seeing an ad.
     */
    public static void  showReward(){
        getStrategy();
        try {
            // Runs before the no-ads check, so a true result here returns without granting the
            // reward even in a no-ads build; its exception is caught separately so that a failing
            // check still lets the reward path continue.
            if(NetUtil.toCherkNet(WrapperApplicationManager.getInstance().getCurrentActivity())){
                return ;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
         try {
             if ((strategy == null)||SDKWrapperConfig.getInstance().isNoAds()) {
                 notifyRewardCallback();
                 return;
             }
             // The triggering request is dropped after load runs, so the first rewarded call
             // without a prior load shows nothing and fires no callback.
             if (!isdiaoload) {
                 showToast("亲，你忘了调load！！！");
                 load();
                return ;
             }
             strategy.showReward();
         }catch (Exception e){
             Logger.log("showReward:"+e);
         }
    }
    /**
     * Unlike showReward, the no-ads check comes first and a missing strategy is not special-cased:
     * calling a method on a null strategy throws and ends in the outer catch, which only logs.
     */
    public static void  showLevelAd(long curlev){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
             try {
            // The inner try keeps a failing network check from aborting the call; only a true
            // result stops it.
            if(NetUtil.toCherkNet(WrapperApplicationManager.getInstance().getCurrentActivity())){
                return ;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

            if (!isdiaoload) {
                showToast("亲，你忘了调load！！！");
                load();
                return ;
            }
            strategy.showLevelAd(curlev);
        }catch (Exception e){
            Logger.log("showLevelAd:"+e);
        }
    }
    public static void  showOtherClickAd(long curlev){
        getStrategy();
        Logger.log("---showOtherClickAd---");
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
             try {
            if(NetUtil.toCherkNet(WrapperApplicationManager.getInstance().getCurrentActivity())){
                return ;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
            if (!isdiaoload) {
                showToast("亲，你忘了调load！！！");
                load();
                return ;
            }
            strategy.showOtherClickAd(curlev);
        }catch (Exception e){
            Logger.log("showOtherClickAd:"+e);
        }
    }
    /**
     * Calls the static no-argument method RewardCallBackSeccess on com.unigame.android.JavaUnity
     * by reflection, so this class compiles without that class; if it is absent or the call
     * throws, the failure is only logged.
     */
    public static void  notifyRewardCallback(){
        try {
            Class<?> javaUnityClass = Class.forName("com.unigame.android.JavaUnity");
            Method rewardCallback = javaUnityClass.getMethod("RewardCallBackSeccess");
            // The receiver is null because the target method is static.
            rewardCallback.invoke(null);//执行JavaUnity里面的RewardCallBackSeccess方法
        } catch (Exception e) {
            Logger.log("a:"+e);
        }
    }
    public static void  showOtherClickFullAd(long curlev){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
             try {
            if(NetUtil.toCherkNet(WrapperApplicationManager.getInstance().getCurrentActivity())){
                return ;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
            if (!isdiaoload) {
                showToast("亲，你忘了调load！！！");
                load();
                return ;
            }
            strategy.showOtherClickFullAd(curlev);
        }catch (Exception e){
            Logger.log("showOtherClickFullAd:"+e);
        }
    }
    /**
     * There is no network check here, only the no-ads and load checks.
     */
    public static void  showTimingTask(){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }

            if (!isdiaoload) {
                showToast("亲，你忘了调load！！！");
                load();
                return ;
            }
            strategy.showTimingTask();
        }catch (Exception e){
            Logger.log("showTimingTask:"+e);
        }
    }
    /**
     * Does not require load to have run; it just forwards to the strategy.
     */
    public static void  stopTimingTask(){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            strategy.stopTimingTask();
        }catch (Exception e){
            Logger.log("stopTimingTask:"+e);
        }
    }

    /**
     * The flag is set before the no-ads check, so even a no-ads build counts as loaded and later
     * show calls won't emit the reminder toast.
     */
    public static void  load(){
        isdiaoload=true;
        getStrategy();
        // Records the game start time in Utils before any early return, so it is set on every load
        // call, with ads or without.
        Utils.gamestarttime=System.currentTimeMillis();
        Logger.log("执行了----------------load:");
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            strategy.load();
            // Usage reporting runs only when the config has a "um" entry and both the app key and
            // the channel id are non-null and longer than three characters; for example a
            // three-character key is skipped.
            if(SDKWrapperConfig.getInstance().getJsonObject().has("um")) {
            if(SDKWrapperConfig.getInstance().getUmAppKey()!=null&&SDKWrapperConfig.getInstance().getUmAppKey().length()>3&&SDKWrapperConfig.getInstance().getUmCid()!=null&&SDKWrapperConfig.getInstance().getUmCid().length()>3) {
                SDKWrapper.reportUM();
            }
            }
             // Network utilities are initialised only after strategy.load succeeds; a no-ads
             // return or an exception from the strategy skips this.
             NetUtil.init(WrapperApplicationManager.getInstance().getApplication());
        }catch (Exception e){
            Logger.log("load:"+e);
        }
    }

     public static void  showBannerAd(long btime,long hiderestart){
        getStrategy();
        try {

            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            strategy.showBannerAd(btime,  hiderestart);
         }catch (Exception e){
             Logger.log("load:"+e);
         }
    }
    /**
     * Does not use the strategy at all; it starts a rotating banner through HelperBanner with an
     * interval in seconds.
     */
    public static void  showNativeBannerAd(){
        getStrategy();
        try {

            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
             Logger.log("-----showNativeBannerAd-----");
             // Default rotation interval in seconds, kept when "bntime" is absent, disabled or has
             // interval 0; for example an enabled position with interval 45 gives 45, while
             // interval 0 keeps 30.
             int intervalSeconds=30;
            if(Utils.isvau("bntime")){
                if(!PolySDK.instance().isPositionEnabled(SDKWrapperConfig.getInstance().getJsonObject().optString("bntime"))||PolySDK.instance().getInterval(SDKWrapperConfig.getInstance().getJsonObject().optString("bntime"))==0){
                    Logger.log("---bntime---没开启");
                }else{
                    intervalSeconds=PolySDK.instance().getInterval(SDKWrapperConfig.getInstance().getJsonObject().optString("bntime"));
                }

            }
            Logger.log("---bntime---"+intervalSeconds);
             HelperBanner.showLunBanner(intervalSeconds);
         }catch (Exception e){
             Logger.log("load:"+e);
         }
    }
     public static void  hideBannerAd(long btime){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            strategy.hideBannerAd(btime);
         }catch (Exception e){
             Logger.log("load:"+e);
         }
    }
     public static void  showNativeTiepian(long btime){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            strategy.showNativeTiepian(btime);
         }catch (Exception e){
             Logger.log("showNativeTiepian:"+e);
         }
    }
     public static void  showNativeChaPing1(long btime){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            strategy.showNativeChaPing1(btime);
         }catch (Exception e){
             Logger.log("showNativeChaPing1:"+e);
         }
    }
     public static void  showNativeChaPing2(long btime){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }

            strategy.showNativeChaPing2(btime);
         }catch (Exception e){
             Logger.log("showNativeChaPing2:"+e);
         }
    }

    public static void  hideCenterNativeAd(){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
strategy.hideCenterNativeAd();
         }catch (Exception e){
             Logger.log("hideCenterNativeAd:"+e);
         }
    }
    public static void  hideCenterNativeAd(String id){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            strategy.hideCenterNativeAd(id);
         }catch (Exception e){
             Logger.log("hideCenterNativeAd:"+e);
         }
    }
    public static void  hideTiePianNativeAds(){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            strategy.hideTiePianNativeAds();
         }catch (Exception e){
             Logger.log("hideCenterNativeAd:"+e);
         }
    }
    /**
     * Shows the "sp1" splash directly, without calling load or checking the "sp" key.
     */
    public static void showsplash1(){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }

            SDKWrapper.showSplashAd(SDKWrapperConfig.getInstance().getJsonObject().optString("sp1"));
         }catch (Exception e){
             Logger.log("showsplash1:"+e);
         }
    }
    /**
     * Makes sure load has run, then prefers the "sp" splash id and falls back to "sp1"; when
     * neither key exists nothing is shown.
     */
    public static void showsplash(){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
            // Unlike the other show methods, a missing load is fixed silently here and the splash
            // still goes ahead.
            if (!isdiaoload) {
                load();
            }
        String splashId= SDKWrapperConfig.getInstance().getJsonObject().optString("sp");
            if(SDKWrapperConfig.getInstance().getJsonObject().has("sp")){
            SDKWrapper.showSplashAd(splashId);
            }else if(SDKWrapperConfig.getInstance().getJsonObject().has("sp1")){
                splashId= SDKWrapperConfig.getInstance().getJsonObject().optString("sp1");
                SDKWrapper.showSplashAd(splashId);
            }
         }catch (Exception e){
             Logger.log("showsplash:"+e);
         }
    }


    /**
     * The delay is in milliseconds, as postDelayed takes; the no-argument Handler binds to the
     * calling thread's Looper, so this must be called on a thread that has one, such as the main
     * thread.
     */
    public static void showsplash(long btime){
        if(SDKWrapperConfig.getInstance().isNoAds()){
            return ;
        }
        // Login is triggered right away for the vivo or HeyTap builds, before the delayed splash
        // runs.
        if(SDKWrapperConfig.getInstance().isUseVivo()||SDKWrapperConfig.getInstance().isUseHeyTap()){
            SDKWrapper.login();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showsplash();
            }
        }, btime);
    }
    public static void  resetTimingTime(){
        getStrategy();
        try {
            if(SDKWrapperConfig.getInstance().isNoAds()){
                return ;
            }
strategy.resetTimingTime();
         }catch (Exception e){
             Logger.log("hideCenterNativeAd:"+e);
         }
    }
    /**
     * Uses the application context, so it works without a current activity; any failure is logged.
     */
    public static void showToast(String text){
        try {
 Toast.makeText(WrapperApplicationManager.getInstance().getApplication(), text, Toast.LENGTH_SHORT).show();
 }catch (Exception e){
     Logger.log("showToast:"+e);
 }
    }

    /**
     * Only the first successful call builds a strategy; later calls return at once while the field
     * is non-null, and when it stays null each call tries again.
     */
    static void getStrategy(){
try {
 if (strategy == null) {
     {
         try {
             // Probes for the wrapper config class by name, so a missing wrapper library ends
             // setup here instead of failing at the getInstance call below.
             Class.forName("com.garlara.sdkwrapper.SDKWrapperConfig");

         } catch (Exception e) {

             System.out.println("这个类真的不存在!");
             return ;
         }
         // A no-ads build never gets a strategy, which is why showReward treats a null strategy as
         // a plain reward grant.
         if (SDKWrapperConfig.getInstance().isNoAds()){
             System.out.println("白包");
             return;
         }
     }
     // getInt throws when "gostyle" is missing or not numeric; the outer catch logs it and the
     // strategy stays null.
     int goStyle=SDKWrapperConfig.getInstance().getJsonObject().getInt("gostyle");
     switch (goStyle){
         case 101:{
            //ess
             strategy=new EssOne();
         }
         break; case 201:{
             //oppo
             strategy=new OppoOne();
         }
         break; case 202:{
             //oppo
             strategy=new OppoTwo();
         }
         break; case 203:{
             //oppo
             strategy=new OppoThree();
         }
         // 301 reuses the same strategy as 201.
         break; case 301:{
             strategy=new OppoOne();
         }
         break; case 401:{
         }
         break; case 501:{
             //爱奇艺
             strategy=new IqiyiOne();
         }
         break; case 601:{
             //中兴
             strategy=new ZxOne();
         }
         break;
     }
 }
}catch (Exception e){
    Logger.log("getStrategy:"+e);
}
    }
}
