/*
 * Robolectric tests of the game's ad entry points in Manage. Each test first resets the static
 * state of Manage, Utils, the banner helper and the reward counter. Most tests then launch
 * MainActivity through start() and drive Manage calls, checking the results through the library's
 * last display times, StrategyLog lines, toasts, visible text views and started intents. Delays
 * are tested by advancing the paused main looper's clock with idleFor. Work on other threads, such
 * as the config request and ad loads, is awaited with waitFor.
 */
package com.dorbetor.config;

import static com.garlara.sdkwrapper.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorbetor.Utils;
import com.dorbetor.communal.HelperBanner;
import com.dorbetor.ess.strategyOne.EssOne;
import com.dorbetor.iqiyi.strategyOne.IqiyiOne;
import com.dorbetor.oppo.strategyOne.OppoOne;
import com.dorbetor.oppo.strategyThree.OppoThree;
import com.dorbetor.oppo.strategyTwo.OppoTwo;
import com.dorbetor.zx.strategyOne.ZxOne;
import com.dornelia.common.MainActivity;
import com.garlara.sdkwrapper.SDKWrapper;
import com.garlara.sdkwrapper.SDKWrapperConfig;
import com.unigame.android.JavaUnity;
import com.valtevio.ad.ydadlib.PolySDK;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import configserver.YunConfigServer;

/**
 * Manage as the game calls it, on the launcher MainActivity of a later run (no privacy screen),
 * whose onSuccess runs Manage.load; the ad library works against the loopback config server.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageTest {
    /**
     * The activity built by start(); onScreen searches its window.
     */
    private MainActivity game;

    @Before
    public void setUp() throws Exception {
        // Config, strategy and flags live as long as the class loader: every test starts afresh.
        config().put("noAds", false).put("gostyle", 101).put("rv", "reward");
        Manage.strategy = null;
        Manage.isdiaoload = false;
        Utils.rewardshown = Utils.fullscreenshown = false;
        Utils.videoovertime = 0;
        // lastLoadTime is private, so reflection reaches it; clearing it removes entries a
        // previous test left.
        Field loads = Utils.class.getDeclaredField("lastLoadTime");
        loads.setAccessible(true);
        ((Map<?, ?>) loads.get(null)).clear();
        // Stops the banner task a previous test may have left running.
        HelperBanner.stopBannertask();
        // Tests count granted rewards from this value, so it starts at 0.
        JavaUnity.rewards = 0;
    }

    private static JSONObject config() {
        // The live config object: a put here changes what Manage reads on its next call.
        return SDKWrapperConfig.getInstance().getJsonObject();
    }

    private static void idleFor(long ms) {
        // Advances the paused main looper's clock by ms and runs every task due by then. It does
        // not wait for other threads, so their results still need waitFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A later run: MainActivity starts, the ad library gets its config, onSuccess loads. */
    private void start() throws InterruptedException {
        // Started in each test, in case the one that answered belonged to a JVM now gone.
        YunConfigServer.start();
        // Both records are made before the activity is built, so it takes the later-run path.
        com.garlara.sdkwrapper.Utils.setFirstLaunchTime(RuntimeEnvironment.getApplication());
        com.garlara.sdkwrapper.Utils.saveRequestedPerm(RuntimeEnvironment.getApplication());
        game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until Manage.load has run and the reward ad is ready, since both finish
        // asynchronously.
        waitFor(() -> Manage.isdiaoload && SDKWrapper.isRewardedVideoAdReady("reward"));
    }

    private static long shownAt(String id) {
        // Stays 0 until the library records a display of that id, so a value above 0, or a change,
        // proves a show.
        return PolySDK.instance().getLastDisplayTime(id);
    }

    /** Whether a view with text starting so is on screen. */
    private boolean onScreen(String text) {
        // Searches from the decor view, so views the library adds to the window count as well as
        // the game's layout.
        return find(game.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // isShown needs the view and every ancestor visible, so a hidden banner still in the tree
        // does not match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long logged(String text) {
        // Matches by prefix, so a message that begins with the text but goes on further counts as
        // well.
        return ShadowLog.getLogsForTag("StrategyLog").stream().filter(l -> l.msg.startsWith(text)).count();
    }

    @Test
    public void loadPicksTheStrategyAndPreloadsTheConfiguredAds() throws Exception {
        start();
        // gostyle 101, set in setUp, selects this strategy.
        assertSame(EssOne.class, Manage.strategy.getClass());
        assertTrue(Utils.gamestarttime > 0);
        // During start, each of the five positions logs exactly one load.
        for (String position : new String[]{"rv", "lv", "oc", "ocf", "tm"}) {
            assertEquals(position, 1, logged(position + " loaded"));
        }
    }

    @Test
    public void showRewardGivesTheRewardAndLoadsTheNext() throws Exception {
        start();
        Manage.showReward();
        waitFor(() -> JavaUnity.rewards == 1);
        waitFor(() -> SDKWrapper.isRewardedVideoAdReady("reward"));
        // The flag is false again once the reward has been given and the next ad is ready.
        assertFalse(Utils.rewardshown);
    }

    @Test
    public void showRewardWithoutStrategyOrAdsRewardsAtOnceAndBeforeLoadAsksForLoad() throws Exception {
        // No start() here: with gostyle 401, which has no strategy, and then with noAds on, the
        // reward is given at once without any ad.
        config().put("gostyle", 401);
        Manage.showReward();
        assertEquals(1, JavaUnity.rewards);
        config().put("gostyle", 101).put("noAds", true);
        Manage.showReward();
        assertEquals(2, JavaUnity.rewards);

        config().put("noAds", false);
        // With ads on but no load done yet, no reward is given; a toast appears and the flag shows
        // that this call started the load.
        Manage.showReward();
        assertEquals(2, JavaUnity.rewards);
        assertEquals("亲，你忘了调load！！！", ShadowToast.getTextOfLatestToast());
        assertTrue(Manage.isdiaoload);
    }

    @Test
    public void showRewardNotReadyTellsThePlayerAndLoads() throws Exception {
        start();
        config().put("rv", "reward_missing");
        Manage.showReward();
        assertEquals("广告还没准备好，请稍后再试", ShadowToast.getTextOfLatestToast());
        // One load line comes from start, the second from this failed show.
        assertEquals(2, logged("rv-激励加载"));
        assertEquals(0, JavaUnity.rewards);
    }

    @Test
    public void levelAndClickAdsShowOnlyWhenCheck233ToShowPasses() throws Exception {
        start();
        String[][] cases = {{"lv", "interstitial"}, {"oc", "interstitialfull"}, {"ocf", "fullvideo"}};
        for (String[] c : cases) {
            // Never shown, and the game's start not yet an interval (0 s here) ago: no ad.
            Utils.gamestarttime = System.currentTimeMillis() + 60000;
            call(c[0]);
            idleFor(1000);
            // 0 means the ad id was never shown; the library's id differs from the Manage position
            // name.
            assertEquals(c[0], 0, shownAt(c[1]));
            Utils.gamestarttime = System.currentTimeMillis();
            call(c[0]);
            waitFor(() -> shownAt(c[1]) > 0);
        }
    }

    private static void call(String position) {
        // Maps each position name to its Manage call, passing level 2 to each.
        if (position.equals("lv")) {
            Manage.showLevelAd(2);
        } else if (position.equals("oc")) {
            Manage.showOtherClickAd(2);
        } else {
            Manage.showOtherClickFullAd(2);
        }
    }

    @Test
    public void timingTaskShowsEachIntervalRestartsOnResetAndStops() throws Exception {
        start();
        long before = shownAt("fullvideo");
        // Nothing in the first 20 s, then a reset, then nothing in 20 more s, then one tick 10 s
        // later. The task therefore fires between 20 and 30 s after the last reset.
        Manage.showTimingTask();
        idleFor(20000);
        Manage.resetTimingTime();
        idleFor(20000);
        assertEquals(0, logged("timing task"));
        idleFor(10000);
        assertEquals(1, logged("timing task"));
        waitFor(() -> shownAt("fullvideo") > before);

        Manage.stopTimingTask();
        Utils.videoovertime = 0;
        idleFor(60000);
        // Still one tick after a further 60 s: the stopped task runs no more.
        assertEquals(1, logged("timing task"));
    }

    @Test
    public void bannerShowsHidesComesBackAndRotatesWithTheNativeBanner() throws Exception {
        start();
        Manage.showBannerAd(0, 0);
        waitFor(() -> onScreen("Banner"));
        // Hidden for 5000 ms: gone after 100 ms, back once the 5 s have passed.
        Manage.hideBannerAd(5000);
        idleFor(100);
        assertFalse(onScreen("Banner"));
        idleFor(5000);
        waitFor(() -> onScreen("Banner"));
        // A delay of 0 hides the banner without bringing it back, so it is still gone after 10 s.
        Manage.hideBannerAd(0);
        idleFor(10000);
        assertFalse(onScreen("Banner"));

        // The first tick, a second after the start, shows the banner; the next the native banner.
        Manage.showNativeBannerAd();
        waitFor(() -> onScreen("Banner"));
        // lunBanner is private; calling it runs one rotation tick now instead of waiting for the
        // timer.
        Method tick = HelperBanner.class.getDeclaredMethod("lunBanner");
        tick.setAccessible(true);
        tick.invoke(null);
        waitFor(() -> onScreen("Native ad 946120007"));
        assertFalse(onScreen("Banner"));
        HelperBanner.stopBannertask();
    }

    @Test
    public void nativeTiepianAndChapingShowAfterTheirDelayAndHide() throws Exception {
        start();
        // With a 2000 ms delay, nothing shows at 1900 ms, and the ad shows once the clock reaches
        // 2000.
        Manage.showNativeTiepian(2000);
        idleFor(1900);
        assertFalse(onScreen("Native ad"));
        idleFor(100);
        waitFor(() -> onScreen("Native ad"));
        Manage.hideTiePianNativeAds();
        waitFor(() -> !onScreen("Native ad"));

        // Hidden before its delay ends: it never shows.
        Manage.showNativeChaPing1(1000);
        // Hiding while the delay is still pending means the ad never shows, checked 1500 ms later.
        Manage.hideCenterNativeAd();
        idleFor(1500);
        assertFalse(onScreen("Native ad"));
        Manage.showNativeChaPing2(0);
        // idleFor(0) runs the tasks already due, including a show posted with no delay.
        idleFor(0);
        waitFor(() -> onScreen("Native ad"));
        Manage.hideCenterNativeAd("feed");
        waitFor(() -> !onScreen("Native ad"));
    }

    private Intent startedSplash() {
        // getNextStartedActivity removes the intent it returns, so each call consumes one; an
        // intent for any other activity is consumed too and yields null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent != null && intent.getComponent().getClassName().equals(YunSplashActivity.class.getName()) ? intent : null;
    }

    @Test
    public void splashShowsAtOnceOrAfterTheDelay() throws Exception {
        start();
        // Empties the queue of started intents, so only splashes opened in this test are seen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        Manage.showsplash();
        waitFor(() -> startedSplash() != null);
        Manage.showsplash(3000);
        // With a 3000 ms delay, there is no splash at 2900 ms and one at 3000.
        idleFor(2900);
        assertNull(startedSplash());
        idleFor(100);
        waitFor(() -> startedSplash() != null);
    }

    @Test
    public void eachGostyleGetsItsStrategy() throws Exception {
        // Pairs of gostyle code and expected strategy class; 201 and 301 share one class, and 401
        // gives none.
        Object[][] styles = {{101, EssOne.class}, {201, OppoOne.class}, {202, OppoTwo.class},
                {203, OppoThree.class}, {301, OppoOne.class}, {501, IqiyiOne.class}, {601, ZxOne.class}, {401, null}};
        for (Object[] style : styles) {
            // Cleared each round, as setUp does once per test, so every code picks its own
            // strategy.
            Manage.strategy = null;
            config().put("gostyle", style[0]);
            Manage.getStrategy();
            assertSame(String.valueOf(style[0]), style[1], Manage.strategy == null ? null : Manage.strategy.getClass());
        }
        Manage.strategy = null;
        // noAds leaves no strategy even with a valid gostyle.
        config().put("gostyle", 101).put("noAds", true);
        Manage.getStrategy();
        assertNull(Manage.strategy);
    }

    @Test
    public void musicPlaysLoopsAfterItsFirstEndAndStops() {
        // Every source reports a length of 1000 ms and no preparation delay, so the first play
        // ends after one second of clock time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects players as they are created, because startMusic does not return its player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MainActivity.startMusic(RuntimeEnvironment.getApplication());
        MediaPlayer player = players.get(0);
        assertTrue(player.isPlaying());
        assertFalse(player.isLooping());
        // At 1.5 s the first play has ended, and the player is playing again, now looping.
        idleFor(1500);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        MainActivity.stopMusic(RuntimeEnvironment.getApplication());
        // stopMusic releases the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void offlineTheShowCallsTellThePlayerAndShowNothing() throws Exception {
        start();
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, both show calls report being offline instead of showing.
        shadowOf(cm).setActiveNetworkInfo(null);
        long before = shownAt("interstitial");
        Manage.showReward();
        Manage.showLevelAd(2);
        idleFor(1000);
        assertEquals(0, JavaUnity.rewards);
        // The display time is unchanged, so the level ad was not shown.
        assertEquals(before, shownAt("interstitial"));
        assertEquals("网络未连接，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }
}
