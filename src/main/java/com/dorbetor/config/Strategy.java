/*
 * Defines the set of ad operations every ad strategy must provide; Manage keeps a single instance,
 * picked from the "gostyle" config value, and forwards its static calls to the matching method
 * here.
 */
package com.dorbetor.config;

//广告策略父类
public abstract class Strategy {
  public abstract void  showReward();
  public abstract void  showLevelAd(long lv);
  public abstract void  showOtherClickAd(long lv);
  public abstract void  showOtherClickFullAd(long lv);
  public abstract void  showTimingTask();
  public abstract void  stopTimingTask();
  /**
   * Manage calls this from its own load, before usage reporting and network setup, and only when
   * ads are enabled.
   */
  public abstract void  load();
  public abstract void  showBannerAd(long btime,long hiderestart);
  public abstract void  showNativeBannerAd();
  public abstract void  hideBannerAd(long btime);
  public abstract void  showNativeTiepian(long btime);
  public abstract void  showNativeChaPing1(long btime);
  public abstract void  showNativeChaPing2(long btime);
  public abstract void  hideCenterNativeAd();
  public abstract void  hideCenterNativeAd(String id);
  public abstract void  hideTiePianNativeAds();
  /**
   * Manage does not forward to this or showsplash(long), nor to showNativeBannerAd; it handles
   * splash and native banner itself.
   */
  public abstract void  showsplash();
  public abstract void  showsplash(long delaytime);
  public abstract void  resetTimingTime();
}
