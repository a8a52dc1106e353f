/*
 * Drives the wrapper end to end under Robolectric, through SDKWrapper's static entry points and
 * the Game activity. Each test first chooses a startup path by setting Utils flags before launch:
 * first-launch time, permission already requested, or privacy agreed. The wrapper then walks
 * through the privacy screen, the permission request and ad-library init. The test then calls ad,
 * login, exit and reporting methods and checks listener calls, started screens, view layout and
 * saved flags. Results that arrive on other threads or through posted callbacks are awaited with
 * MainLooper.waitFor. Listener calls are captured by dynamic proxies that store each invoked
 * method's name.
 */
package com.garlara.sdkwrapper;

import static com.garlara.sdkwrapper.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlara.sdkwrapper.utils.UIUtils;
import com.garlara.sdkwrapper.vivo.VivoHelper;
import com.umeng.commonsdk.UMConfigure;
import com.valtevio.ad.ydadlib.YunSplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import configserver.YunConfigServer;

/**
 * The wrapper as the app calls it: the game's activity (a WrapperUnityPlayerActivity) under the
 * app's Application, the ad library against the loopback config server.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKWrapperTest {
    /**
     * Counts the two init outcomes while still handing them to the wrapper activity. Tests wait
     * until successes + failures is above zero, so the first call of either one marks init as
     * finished.
     */
    public static class Game extends WrapperUnityPlayerActivity {
        int successes;
        int failures;

        @Override
        public void onSuccess() {
            // Calling super before counting means a waiting test sees the count rise only after
            // the wrapper's own handling has run.
            super.onSuccess();
            successes++;
        }

        @Override
        public void onFailure() {
            super.onFailure();
            failures++;
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Started again in each test, in case the one that answered belonged to a JVM now gone.
        YunConfigServer.start();
        app = RuntimeEnvironment.getApplication();
        // The config object lives as long as the class loader: every test sets what it reads.
        SDKWrapperConfig.getInstance().getJsonObject().put("noAds", false).put("useVivo", false)
                .put("popupPrivacy", true).put("bn", "banner").put("startupSplashId", "splash");
    }

    /**
     * A listener of any SDKWrapper listener type that writes down the names of its calls.
     */
    private static <T> T recorder(Class<T> type, List<String> calls) {
        // The handler stores the reflected method name and returns null. Any name a test waits for
        // must therefore match the listener interface's spelling exactly.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Object methods are answered here and never recorded. equals is identity, hashCode is
            // the identity hash and everything else (toString) returns "recorder", so assertSame
            // or logging the proxy adds nothing to calls.
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "recorder";
            }
            calls.add(method.getName());
            return null;
        }));
    }

    /**
     * The screens the activity has started since last asked, oldest first.
     */
    private static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // Each call removes one recorded intent, newest first, so the loop drains the queue. A
        // second call to started therefore returns only screens started after the first.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Intents without an explicit component are skipped, since they name no screen.
            if (intent.getComponent() != null) {
                // Inserting at index 0 undoes the newest-first order, giving start order.
                names.add(0, intent.getComponent().getShortClassName());
            }
        }
        return names;
    }

    private ActivityController<Game> launch() {
        // setup() takes the activity to resumed, so whatever the wrapper starts or requests during
        // startup is already recorded when launch returns.
        return Robolectric.buildActivity(Game.class).setup();
    }

    /**
     * A later run: the game starts with no privacy screen and no permission request, and is told
     * onSuccess once the ad library has its config.
     */
    private Game startLaterRun() throws InterruptedException {
        // Marking an earlier launch and an earlier permission request removes both the privacy
        // screen and the request, leaving only ad-library init.
        Utils.setFirstLaunchTime(app);
        Utils.saveRequestedPerm(app);
        Game game = launch().get();
        // Waits for either outcome and then asserts success, so a failed init shows up as an
        // assertion rather than as a timeout.
        waitFor(() -> game.successes + game.failures > 0);
        assertEquals(1, game.successes);
        // started() also drains the intent queue, so later checks in the caller see only new
        // screens.
        assertTrue(started(game).isEmpty());
        return game;
    }

    @Test
    public void firstRunShowsPrivacyThenAsksPermissionsThenInitialises() throws Exception {
        // With no flags set, the first thing launched is the privacy screen, and no permission has
        // been requested before agreement.
        Game game = launch().get();
        Intent privacy = shadowOf(game).getNextStartedActivity();
        assertEquals(WrapperGdprActivity.class.getName(), privacy.getComponent().getClassName());
        assertNull(shadowOf(game).getLastRequestedPermission());

        // The privacy activity is built from the intent the game started, so it gets whatever
        // extras the wrapper put there.
        WrapperGdprActivity gdpr = Robolectric.buildActivity(WrapperGdprActivity.class, privacy).setup().get();
        gdpr.findViewById(R.id.gdpr_agree).performClick();
        assertTrue(gdpr.isFinishing());
        assertTrue(Utils.hasAgreePrivacyAgreement(app));
        // Agreeing starts the permission description screen on the game activity and then requests
        // permissions with request code 1.
        assertEquals("[" + PrivacyDescriptionActivity.class.getName() + "]", started(game).toString());
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        PrivacyDescriptionActivity description = Robolectric.buildActivity(PrivacyDescriptionActivity.class).setup().get();
        description.findViewById(R.id.permissions_des_rootview).performClick();
        assertTrue(description.isFinishing());

        // One grant and two denials still count as a finished request and lead to a successful
        // init, so a partial grant does not block startup.
        game.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(Utils.isRequestedPerm(app));
        waitFor(() -> game.successes + game.failures > 0);
        assertEquals(0, game.failures);
        // After a full first run, ads are allowed and the helper no longer reports a first run.
        assertTrue(SDKWrapper.canShowAd());
        assertFalse(SDKHelper.isFirstRun());
    }

    @Test
    public void disagreeLeavesTheApp() {
        Game game = launch().get();
        WrapperGdprActivity gdpr = Robolectric.buildActivity(WrapperGdprActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Disagreeing closes the screen without storing agreement and without moving on to the
        // permission request.
        gdpr.findViewById(R.id.gdpr_disagree).performClick();
        assertTrue(gdpr.isFinishing());
        assertFalse(Utils.hasAgreePrivacyAgreement(app));
        assertNull(shadowOf(game).getLastRequestedPermission());
    }

    @Test
    public void laterRunAsksPermissionsWithoutPrivacyScreen() {
        // Only the first-launch time is set, so the privacy screen is skipped but the description
        // screen and the code 1 request still come.
        Utils.setFirstLaunchTime(app);
        Game game = launch().get();
        assertEquals("[" + PrivacyDescriptionActivity.class.getName() + "]", started(game).toString());
        assertEquals(1, shadowOf(game).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionAlreadyAskedSkipsPrivacyAndRequest() throws Exception {
        // Only the requested flag is set, with no first-launch time, and that alone skips both the
        // privacy screen and the permission request.
        Utils.saveRequestedPerm(app);
        Game game = launch().get();
        waitFor(() -> game.successes + game.failures > 0);
        assertEquals(1, game.successes);
        assertTrue(started(game).isEmpty());
        assertNull(shadowOf(game).getLastRequestedPermission());
    }

    @Test
    public void noAdsConfigReportsSuccessWithoutAds() throws Exception {
        // With noAds true, init still reports exactly one success, but canShowAd stays false.
        SDKWrapperConfig.getInstance().getJsonObject().put("noAds", true);
        Game game = startLaterRun();
        assertEquals(1, game.successes);
        assertFalse(SDKWrapper.canShowAd());
    }

    @Test
    public void noCurrentActivityAsksNothing() {
        // This test builds no activity, so requestPermission has nothing to ask from and the
        // requested flag stays unset.
        SDKWrapper.requestPermission();
        assertFalse(Utils.isRequestedPerm(app));
    }

    @Test
    public void rewardedLoadsAndShowsToComplete() throws Exception {
        startLaterRun();
        List<String> load = new ArrayList<>();
        // Loading by position id must make the ad ready under that id before it is shown.
        SDKWrapper.loadRewardedAd("reward", recorder(SDKWrapper.OnRewardedVideoListener.class, load));
        waitFor(() -> load.contains("onRewardedVideoAdLoaded"));
        assertTrue(SDKWrapper.isRewardedVideoAdReady("reward"));

        List<String> show = new ArrayList<>();
        // showRewardedAd takes no id: it shows what the previous load prepared, and afterwards
        // nothing is ready.
        SDKWrapper.showRewardedAd(recorder(SDKWrapper.OnRewardedVideoListener.class, show));
        waitFor(() -> show.contains("onAdClose"));
        assertTrue(show.contains("onVideoComplete"));
        assertFalse(SDKWrapper.isRewardedVideoAdReady());
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        startLaterRun();
        List<String> calls = new ArrayList<>();
        SDKWrapper.loadInterstitialAd("interstitial", recorder(SDKWrapper.OnInterstitialAdListener.class, calls));
        waitFor(() -> calls.contains("onAdLoaded"));
        SDKWrapper.showInterstitialAd();
        // Waiting on dismissal first means onAdShow is only checked to have happened at some
        // point, not in any particular order.
        waitFor(() -> calls.contains("onAdDissmiss"));
        assertTrue(calls.contains("onAdShow"));
    }

    @Test
    public void fullscreenLoadsAndShows() throws Exception {
        startLaterRun();
        List<String> calls = new ArrayList<>();
        SDKWrapper.loadFullscreenAd("fullvideo", recorder(SDKWrapper.OnFullScreenVideoAdListener.class, calls));
        waitFor(() -> calls.contains("onFullScreenAdLoaded"));
        SDKWrapper.showFullscreenAd();
        waitFor(() -> calls.contains("onFullScreenAdClose"));
        assertTrue(calls.contains("onFullScreenAdVideoComplete"));
    }

    @Test
    public void bannerShowsOverTheGameAndHides() throws Exception {
        Game game = startLaterRun();
        List<String> calls = new ArrayList<>();
        SDKWrapper.showBannerAd(recorder(SDKWrapper.OnBannerAdListener.class, calls));
        waitFor(() -> calls.contains("onAdShow"));
        assertFalse(SDKWrapper.isBannerClosed());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The banner container is expected to be the last child added to the content frame,
        // holding exactly one ad view.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());

        // Hiding makes the container GONE rather than removing it, so the same view object is
        // checked right after the call.
        SDKWrapper.hideBannerAd();
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(SDKWrapper.isBannerClosed());
    }

    @Test
    public void nativeAdLaysOutFromGravitySizeAndMarginsAndHides() throws Exception {
        Game game = startLaterRun();
        ViewGroup content = game.findViewById(android.R.id.content);
        int before = content.getChildCount();
        List<String> calls = new ArrayList<>();
        // As the asserts below show, the 300 width becomes MATCH_PARENT, the 100 height becomes
        // dp2px(100) pixels, BOTTOM is the gravity, and the 10 becomes the bottom margin in
        // pixels.
        SDKWrapper.loadNativeAd("feed", true, Gravity.BOTTOM, 300, 100, 0, 10, 1, 0,
                recorder(SDKWrapper.OnNativeAdListener.class, calls));
        // Waits on the child count because the native view is added to the content frame at the
        // end, at index before.
        waitFor(() -> content.getChildCount() == before + 1);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getChildAt(before).getLayoutParams();
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(UIUtils.dp2px(game, 100), lp.height);
        assertEquals(Gravity.BOTTOM, lp.gravity);
        assertEquals(UIUtils.dp2px(game, 10), lp.bottomMargin);

        // Unlike the banner, hiding a native ad removes its view and reports onAdDissmiss to the
        // listener.
        SDKWrapper.hideNativeAd("feed");
        assertEquals(before, content.getChildCount());
        assertTrue(calls.contains("onAdDissmiss"));
    }

    @Test
    public void splashOpensTheSplashScreen() throws Exception {
        Game game = startLaterRun();
        SDKWrapper.showSplashAd();
        // showSplashAd starts YunSplashActivity from the game activity as the only new screen.
        assertEquals("[" + YunSplashActivity.class.getName() + "]", started(game).toString());
    }

    @Test
    public void lifecycleReachesTheAdLibrary() throws Exception {
        Utils.setFirstLaunchTime(app);
        Utils.saveRequestedPerm(app);
        // The controller is kept so the same activity's lifecycle can be driven after init.
        ActivityController<Game> controller = launch();
        waitFor(() -> controller.get().successes + controller.get().failures > 0);
        assertEquals(1, controller.get().successes);
        List<String> calls = new ArrayList<>();
        SDKWrapper.loadRewardedAd("reward", recorder(SDKWrapper.OnRewardedVideoListener.class, calls));
        waitFor(() -> calls.contains("onRewardedVideoAdLoaded"));
        // Pausing, stopping and destroying the game activity reaches the ad library, which then no
        // longer reports the loaded reward as ready.
        controller.pause().stop().destroy();
        assertFalse(SDKWrapper.isRewardedVideoAdReady("reward"));
    }

    @Test
    public void vivoLogsInAndAsksBeforeExit() throws Exception {
        // This path uses a plain Activity, with agreement stored and initApp called by the test
        // itself, and skips Game and its init.
        SDKWrapperConfig.getInstance().getJsonObject().put("useVivo", true);
        Utils.setAgreePrivacyAgreement(app, true);
        SDKWrapper.initApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKWrapper.login();
        // Runs the callbacks the login posted to the main thread before the login state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VivoHelper.isLogin());

        SDKWrapper.exit();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button closes the exit dialog and leaves the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void vgameRewardReachesTheListener() {
        // Flushes work still queued on the main looper so the idle below runs only what
        // showMgRewardedAd posts.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        SDKWrapper.OnRewardedVideoListener listener = recorder(SDKWrapper.OnRewardedVideoListener.class, calls);
        SDKWrapper.showMgRewardedAd(listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is kept in SDKHelper.sListerner, and after one idle it has received
        // onVideoComplete once with no other call.
        assertSame(listener, SDKHelper.sListerner);
        assertEquals("[onVideoComplete]", calls.toString());
    }

    @Test
    public void reportUmStartsUMengWithTheConfiguredKey() throws Exception {
        // reportUM hands the configured um key to UMConfigure, where sAppkey is read back
        // unchanged.
        SDKWrapperConfig.getInstance().getJsonObject().put("um", "5f660d349f661e2b5226f00e").put("umCid", "game_load");
        SDKWrapper.reportUM();
        assertEquals("5f660d349f661e2b5226f00e", UMConfigure.sAppkey);
        // UMeng starts on the init thread only when its asms package (ZIDManager) is there.
        waitFor(UMConfigure::getInitStatus);
    }
}
