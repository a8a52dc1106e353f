/*
 * Drives the PolySDK singleton through each ad kind under Robolectric and checks the exact
 * callbacks each listener receives. Setup starts YunConfigServer, clears the manager's stored
 * activity, inits with a fresh activity and waits for onSuccess. Every listener comes from
 * recorder, which writes each called method's name into the shared calls list. await idles the
 * main looper until a named call shows up there. The SDK and manager singletons outlive each test,
 * so setup resets them before each run.
 */
package com.valtevio.ad.ydadlib;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valtevio.ad.ydadlib.manager.YunAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import configserver.YunConfigServer;

/**
 * Each job through PolySDK as the app calls it, against the config server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = YunApp.class)
public class PolySDKTest {
    /**
     * One instance for the whole process, so state from earlier tests stays; setup re-inits it
     * before each test.
     */
    private final PolySDK sdk = PolySDK.instance();
    /**
     * Shared by every recorder of a test, in arrival order; the tests compare it to exact lists,
     * so stray entries fail them.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void initAgainstTheConfigServer() throws Exception {
        YunConfigServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The manager keeps the first activity it was given for its float and popup ads.
        Field first = YunAdManager.class.getDeclaredField("mActivityWeakReference");
        first.setAccessible(true);
        // Without this reset the singleton would keep an earlier test's activity rather than this
        // one.
        first.set(YunAdManager.instance(), null);
        sdk.initSDK(activity, "1001", false, recorder(OnInitListener.class));
        await("onSuccess");
        // Drops init's onSuccess so each test's exact lists start empty.
        calls.clear();
    }

    /**
     * A listener that writes down the name of each call.
     */
    private <T> T recorder(Class<T> type) {
        // toString, hashCode and equals are answered here so logging or storing a listener records
        // nothing; any other method is written down and returns null, which suits void callbacks.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "toString":
                    return type.getSimpleName();
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                default:
                    calls.add(method.getName());
                    return null;
            }
        }));
    }

    /**
     * Runs the main thread until the call has arrived.
     */
    private void await(String call) throws InterruptedException {
        // At most 500 rounds, each idling queued main-thread work and then sleeping 10 ms so other
        // threads can post their results: about five seconds of sleep in all.
        for (int i = 0; i < 500 && !calls.contains(call); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!calls.contains(call)) {
                Thread.sleep(10);
            }
        }
        // Fails with the calls seen so far, for example "onAdClose expected in
        // [onRewardedVideoAdLoaded]".
        assertTrue(call + " expected in " + calls, calls.contains(call));
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void initFailsWhenTheServerAnswersAnError() throws Exception {
        assertTrue(sdk.isPositionEnabled("reward"));
        // An empty app id, which the server answers with an error.
        sdk.initSDK(activity, "", false, recorder(OnInitListener.class));
        await("onFailure");
    }

    @Test
    public void rewardedVideoLoadsAndShowsToItsReward() throws Exception {
        sdk.loadRewardedAd(activity, "reward", recorder(OnRewardVideoAdListener.class));
        await("onRewardedVideoAdLoaded");
        assertTrue(sdk.isRewardedVideoAdReady("reward"));
        sdk.showRewardAd(activity, "reward");
        await("onAdClose");
        // Exact order from load to close, with no other call between.
        assertEquals(asList("onRewardedVideoAdLoaded", "onAdShow", "onVideoComplete", "onAdClose"), calls);
        assertTrue(sdk.getLastDisplayTime("reward") > 0);
        // Showing uses the ad up, so it is not ready again until a new load.
        assertFalse(sdk.isRewardedVideoAdReady("reward"));
    }

    private void assertFullScreenPlayed() throws Exception {
        await("onFullScreenAdClose");
        assertEquals(asList("onFullScreenAdLoaded", "onFullScreenAdShow", "onFullScreenAdVideoComplete",
                "onFullScreenAdClose"), calls);
    }

    @Test
    public void fullScreenVideoLoadsAndShows() throws Exception {
        sdk.loadFullscreenVideoAd(activity, "fullvideo", recorder(OnFullScreenVideoAdListener.class));
        await("onFullScreenAdLoaded");
        sdk.showFullscreenVideoAd(activity, "fullvideo");
        assertFullScreenPlayed();
        // By the listener alone, the position of the type shows with no error first.
        calls.clear();
        sdk.loadFullscreenVideoAd(activity, "fullvideo", recorder(OnFullScreenVideoAdListener.class));
        await("onFullScreenAdLoaded");
        sdk.showFullscreenVideoAd(activity, recorder(OnFullScreenVideoAdListener.class));
        assertFullScreenPlayed();
    }

    @Test
    public void interstitialFullLoadsAndShows() throws Exception {
        sdk.loadInterstitialFullAd(activity, "interstitialfull", recorder(OnFullScreenVideoAdListener.class));
        await("onFullScreenAdLoaded");
        sdk.showInterstitialFullAd(activity, "interstitialfull");
        assertFullScreenPlayed();
        calls.clear();
        sdk.loadInterstitialFullAd(activity, "interstitialfull", recorder(OnFullScreenVideoAdListener.class));
        await("onFullScreenAdLoaded");
        YunAdManager.instance().showInterstitialFullAd(activity, recorder(OnFullScreenVideoAdListener.class));
        assertFullScreenPlayed();
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        sdk.setIntersitialParam(new PolySDK.IntersitialAdParams());
        sdk.loadInterstitialAd(activity, "interstitial", recorder(OnInteractionAdListener.class));
        await("onAdLoaded");
        sdk.showIntersitialAd(activity, "interstitial");
        await("onAdDissmiss");
        assertEquals(asList("onAdLoaded", "onAdShow", "onAdDissmiss"), calls);
    }

    @Test
    public void bannerShowsInItsContainer() throws Exception {
        sdk.setBannerParam(new PolySDK.BannerParams());
        FrameLayout container = new FrameLayout(activity);
        // -1 is MATCH_PARENT, so the banner spans the width at 150 px high.
        sdk.showBannerAd(activity, container, new FrameLayout.LayoutParams(-1, 150), "banner", 20,
                recorder(OnBannerAdListener.class));
        await("onAdShow");
        // The banner sends onAdShow only if its view already has a parent right after onAdLoaded,
        // so the SDK must place it during that callback.
        assertEquals(asList("onAdLoaded", "onAdShow"), calls);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void splashShowsAndCloses() throws Exception {
        sdk.showSplashAd(activity, "splash", recorder(OnSplashAdListener.class));
        // Robolectric records the started activity but does not launch it, so the test builds it
        // from the captured intent.
        YunSplashActivity splash = Robolectric.buildActivity(YunSplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        await("onSplashAdLoad");
        // Runs whatever the load left posted, such as the ad's show and dismiss, so the splash can
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertTrue(sdk.getLastDisplayTime("splash") > 0);
    }

    @Test
    public void nativeAdShowsOverTheActivityAndHides() throws Exception {
        sdk.showNativeAd(activity, new FrameLayout.LayoutParams(-1, 300), "feed", recorder(OnNativeAdListener.class));
        // Runs the posted load and render so the view tree below exists.
        shadowOf(Looper.getMainLooper()).idle();
        // Content holds the SDK's container, which holds the rendered ad with its one view.
        ViewGroup container = (ViewGroup) content().getChildAt(0);
        ViewGroup rendered = (ViewGroup) container.getChildAt(0);
        assertEquals(1, rendered.getChildCount());
        assertTrue(sdk.getLastDisplayTime("feed") > 0);
        sdk.hideNativeAd(activity, "feed");
        assertEquals(0, content().getChildCount());
        // Only the dismiss is recorded, so showing made no call on this listener.
        assertEquals(asList("onAdDissmiss"), calls);
        sdk.loadNativeAd(activity, "feed", true, recorder(OnNativeAdListener.class));
        shadowOf(Looper.getMainLooper()).idle();
        // With true the load puts the ad back over the activity by itself.
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void floatBarAndPopupBonusShow() throws Exception {
        // The game's launch shows the bonus once a day.
        sdk.popupBonus("float", 0, 0);
        Dialog launch = ShadowDialog.getLatestDialog();
        assertTrue(launch.isShowing());
        launch.dismiss();
        sdk.popupBonus("float", 0, 0);
        assertSame(launch, ShadowDialog.getLatestDialog());
        sdk.showFloatBar("float", new FrameLayout.LayoutParams(120, 120));
        assertEquals(1, content().getChildCount());
        sdk.hideFloatBar();
        assertEquals(0, content().getChildCount());
        // With 1 and 1 instead of 0 and 0, a dialog shows again.
        sdk.popupBonus("float", 1, 1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(sdk.getLastDisplayTime("float") > 0);
    }

    @Test
    public void anEmptyCodeIdFailsTheLoad() throws Exception {
        sdk.setIntersitialParam(new PolySDK.IntersitialAdParams());
        // This position's code id is empty, so the load fails when its posted step runs.
        sdk.loadInterstitialAd(activity, "unknown", recorder(OnInteractionAdListener.class));
        await("onAdFailed");
        sdk.loadRewardedAd(activity, "unknown", recorder(OnRewardVideoAdListener.class));
        // No await comes before this check, so onError arrived during the load call itself, not
        // through the main looper.
        assertEquals(asList("onAdFailed", "onError"), calls);
    }
}
