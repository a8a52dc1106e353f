/*
 * Exercises GamePlatform as a game would use it: init, login, logout and account change, payment,
 * roles, user info, WeChat sign-in, lantern news, lifecycle, the permission check and plugin
 * install. setUp resets the statics of GamePlatform, iFlex, the helpers and the float widgets so
 * each test is a fresh app start. It then runs the Application-level setup, grants the two
 * permissions and resumes a plain Activity that every call uses. One Recorder implements all
 * listener interfaces and appends one string per callback to events, so most tests compare the
 * whole ordered list. Asynchronous steps advance the main looper in simulated time, either for a
 * fixed span or until a condition holds.
 */
package com.iqiyi.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.iqiyi.iflex.helper.ProviderHelper;
import com.iqiyi.iflex.helper.ReceiverHelper;
import com.iqiyi.iflex.iFlex;
import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.listener.QIYIInfoCallBack;
import com.iqiyi.sdk.service.GamePlatformService;
import com.iqiyi.sdk.widget.FloatLanternToast;
import com.iqiyi.sdk.widget.SmallFloatMenu;
import com.lalala.woshi.o_huochairenjihuachongsheng_0428.R;
import com.selnorio.BasePlatform;
import com.selnorio.plugin.utils.FileUtils;
import com.selnorio.plugin.utils.GameConfigs;
import com.selnorio.plugin.utils.GamePluginManager;
import com.selnorio.sdk.PluginReceiver;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.unigame.android.GamePlatformDevice;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * GamePlatform as the game calls it, against the service stand-in bound the way the start host
 * binds it.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlatformTest {

    /**
     * Written by the Recorder and by anonymous listeners in call order, and compared whole as a
     * string by the tests.
     */
    private final List<String> events = new ArrayList<String>();
    private final Recorder recorder = new Recorder();
    private Application app;
    private ActivityController<Activity> controller;
    private Activity activity;
    private GamePlatform platform;

    /**
     * Records every listener call as one line.
     */
    private class Recorder implements GamePlatformInitListener, LoginListener, PayListener, QIYIInfoCallBack {
        public void onSuccess() {
            events.add("init ok");
        }

        public void onFail(String msg) {
            events.add("init fail " + msg);
        }

        public void loginResult(int errorCode, GameUser gameUser) {
            events.add("login " + errorCode + " " + gameUser.uid);
        }

        public void changeAccountCancle() {
            events.add("change cancel");
        }

        public void changeAccountSuccess(int errorCode, GameUser gameUser) {
            events.add("change " + errorCode + " " + gameUser.uid);
        }

        public void logout() {
            events.add("logout");
        }

        public void exitGame() {
            events.add("exit");
        }

        public void leavePlatform() {
            events.add("leave");
        }

        public void paymentResult(int errorCode) {
            events.add("pay " + errorCode);
        }

        public void onResult(JSONObject jsonObject) {
            // optString yields an empty string when there is no uid, so such a callback would
            // still be recorded, as "info " with nothing after it.
            events.add("info " + jsonObject.optString("uid"));
        }
    }

    @Before
    public void setUp() {
        // Statics of one app start; each test is a fresh start.
        setStaticField(GamePlatform.class, "ppsPlatform", null);
        setStaticField(BasePlatform.class, "isSetPersonalityImgFinish", false);
        setStaticField(iFlex.class, "loadedPlugins", null);
        setStaticField(iFlex.class, "context", null);
        setStaticField(ProviderHelper.class, "installed", false);
        // The provider map and the receiver flag are reset directly, so plugin providers and the
        // lantern receiver get installed again in each test.
        ProviderHelper.pluginProviders.clear();
        ReceiverHelper.registered = false;
        setStaticField(SmallFloatMenu.class, "instance", null);
        setStaticField(FloatLanternToast.class, "instance", null);
        // Reset so a lantern shown in an earlier test does not count as shown here.
        FloatLanternToast.mShowMsgBoxToast = false;
        GameConfigs.isDoLoginAction = false;

        app = RuntimeEnvironment.getApplication();
        // What the game's Application and the start host do.
        GamePlatform.getInstance().initApplication(app);
        GamePlatformDevice.setUp(app);
        // Both permissions are granted so initPlatform goes straight on without
        // PermissionCheckActivity. permissionCheckActivityAsksThenInitGoesOn denies them again.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        // The resumed plain Activity is passed to every platform call, and its controller lets
        // tests pause, resume and destroy it.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Taken after initApplication so it is the same instance. restart() replaces it.
        platform = GamePlatform.getInstance();
    }

    /**
     * Up to 100 rounds. Each round sleeps 20 ms of real time for other threads, then advances the
     * looper 100 ms of simulated time. A condition true on the third check costs two rounds; one
     * never true gives up after about 2 s real and 10 s simulated.
     */
    private void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checks the condition once more so a timeout fails as an assertion.
        assertTrue(condition.call());
    }

    private void waitForEvents(final int count) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // At least count, not exactly, so extra events do not stall the wait.
                return events.size() >= count;
            }
        });
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void init() throws Exception {
        // Cleared so each init's outcome is checked alone. The restart checks rely on this to see
        // only the new "[init ok]".
        events.clear();
        platform.initPlatform(activity, "1234", recorder);
        // The first event is either "init ok" or "init fail ..." with the message.
        waitForEvents(1);
        // Login and payment listeners are added only after success, so after a failed init no
        // login or payment result reaches events.
        if (events.contains("init ok")) {
            platform.addLoginListener(recorder);
            platform.addPaymentListener(recorder);
        }
    }

    /**
     * The app starts again: a new GamePlatform, as in a new process.
     */
    private void restart() {
        // Only the GamePlatform singleton is dropped. iFlex, helper statics and saved files are
        // kept, which is how the next init finds the plugin already on storage.
        setStaticField(GamePlatform.class, "ppsPlatform", null);
        platform = GamePlatform.getInstance();
        platform.initApplication(app);
    }

    private void loginWithSliderBar() throws Exception {
        init();
        platform.iqiyiUserLogin(activity);
        platform.initSliderBar(activity);
        // Two simulated seconds give the float menu time to appear after login.
        // initSliderBarBeforeLoginShowsNothing idles longer without login and sees nothing.
        idle(2000);
    }

    private View floatMenu() {
        // Returns null once the menu is removed from the activity, which tests tell apart from
        // being hidden (GONE).
        return activity.findViewById(R.id.iqiyi_float_menu_icon);
    }

    private boolean logged(String text) {
        // Matches any GameSDK log line containing the text, so callers pass a fragment of the
        // message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameSDK")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private void sendNews(String news) {
        // News carries several JSON objects with msgId and content, joined by "@@@". The 100 ms
        // idle lets the receiver and the lantern update run.
        app.sendBroadcast(new Intent(PluginReceiver.ACTION_LANTERN).putExtra("news", news));
        idle(100);
    }

    @Test
    public void initPlatformCopiesPluginThenChecksItByMd5() throws Exception {
        init();
        assertEquals("[init ok]", events.toString());
        File apk = new File(GameConfigs.getPluginApkPath());
        // The first init copies the plugin apk to its path and saves its MD5, which must equal the
        // MD5 of the file on disk.
        assertEquals(GamePluginManager.getFileMD5(apk), GamePluginManager.getPluginMd5(app));
        assertEquals("V9.10.0", GamePlatformConstans.SDKVERSION);
        // Init also writes the float icon under external storage.
        assertTrue(new File(FileUtils.getExternalStorageDirectory(), "iqiyigame/personality/iqiyi_float_icon.png").exists());

        // The next start finds the plugin as it was saved and loads it without copying.
        restart();
        init();
        assertEquals("[init ok]", events.toString());
        // The log line tells which branch the stored-MD5 check took.
        assertTrue(logged("check plugin info normal"));

        // A changed file fails the check and is copied again.
        FileOutputStream out = new FileOutputStream(apk);
        // FileOutputStream truncates, so the apk becomes one byte and its MD5 no longer matches
        // the saved one.
        out.write(1);
        out.close();
        restart();
        init();
        assertEquals("[init ok]", events.toString());
        assertTrue(logged("check plugin info error"));
        // After the recopy, the saved MD5 again matches the file.
        assertEquals(GamePluginManager.getPluginMd5(app), GamePluginManager.getFileMD5(apk));
    }

    @Test
    public void loginThenInitSliderBarShowsFloatMenu() throws Exception {
        loginWithSliderBar();
        // Login after init reports code 0 with uid 10001, and the slider bar then shows the float
        // menu.
        assertEquals("[init ok, login 0 10001]", events.toString());
        assertTrue(platform.isLogin());
        assertEquals(View.VISIBLE, floatMenu().getVisibility());
    }

    @Test
    public void logoutAndChangeAccount() throws Exception {
        loginWithSliderBar();
        assertEquals(0, platform.iqiyiUserLogout(activity));
        assertFalse(platform.isLogin());
        assertEquals(0, platform.iqiyiChangeAccount(activity));
        // Changing account removes the float menu at once. After the idle, the new login (uid
        // 10002) brings it back.
        assertNull(floatMenu());
        idle(2000);
        assertEquals("[init ok, login 0 10001, logout, change 0 10002]", events.toString());
        assertNotNull(floatMenu());
    }

    @Test
    public void paymentAnswersUnpaid() throws Exception {
        init();
        platform.iqiyiUserLogin(activity);
        assertEquals(0, platform.iqiyiPayment(activity, 6, "role1", "s1", "data", "order1"));
        // The call returns 0 at once, and the result arrives through the payment listener as
        // PAY_UNPAID. It is read from the last event because init and login events come first.
        assertEquals("pay " + GamePlatformService.PAY_UNPAID, events.get(events.size() - 1));
    }

    @Test
    public void rolesAreCreatedAndEntered() throws Exception {
        init();
        platform.iqiyiUserLogin(activity);
        assertEquals(0, platform.createRole(activity, "s1", "east", "role1"));
        assertEquals(0, platform.enterGame(activity, "s2", "east", "role2"));
        // getQIYIType reports the role of the last enterGame, not the one created before it.
        assertEquals("role2", platform.getQIYIType().getString("role"));
    }

    @Test
    public void qiyiInfoSyncAsyncAndRealTime() throws Exception {
        init();
        platform.iqiyiUserLogin(activity);
        assertEquals("10001", platform.getQIYIType().getString("uid"));
        platform.getQIYIInfoAsync(activity, recorder);
        platform.getQIYIUserInfoRealTime(activity, recorder);
        idle(100);
        // The sync call returns the uid directly. The async and real-time calls each deliver one
        // info line, in call order, after the idle.
        assertEquals("[init ok, login 0 10001, info 10001, info 10001]", events.toString());
    }

    @Test
    public void weChatOauthResponseSignsIn() throws Exception {
        init();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "c0de";
        platform.weChatOauthResp(resp);
        idle(100);
        // errCode 0 with code "c0de" signs in with uid "wx_" followed by that code.
        assertEquals("[init ok, login 0 wx_c0de]", events.toString());
    }

    @Test
    public void lanternNewsShownAndDismissedWhenRead() throws Exception {
        loginWithSliderBar();
        sendNews("{\"msgId\":\"m1\",\"content\":\"Server opens\"}@@@{\"msgId\":\"m2\",\"content\":\"Double gold\"}");
        TextView lantern = (TextView) activity.findViewById(R.id.iqiyi_lantern_text);
        // Only the first message shows, and clicking the lantern moves on to the next one.
        assertEquals("Server opens", lantern.getText().toString());
        assertTrue(FloatLanternToast.mShowMsgBoxToast);
        lantern.performClick();
        assertEquals("Double gold", lantern.getText().toString());
        // Once all are read the service sends an empty payload, which closes the lantern.
        lantern.performClick();
        idle(100);
        assertFalse(FloatLanternToast.mShowMsgBoxToast);
        assertNull(activity.findViewById(R.id.iqiyi_lantern_text));
    }

    @Test
    public void lifecycleListenerForwardsPauseResumeAndDestroy() throws Exception {
        loginWithSliderBar();
        controller.pause();
        // Pausing hides the float menu (GONE) and resuming shows it again. Destroying removes it
        // and unbinds exactly one service connection.
        assertEquals(View.GONE, floatMenu().getVisibility());
        controller.resume();
        assertEquals(View.VISIBLE, floatMenu().getVisibility());
        controller.pause().stop().destroy();
        assertNull(floatMenu());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void permissionCheckActivityAsksThenInitGoesOn() throws Exception {
        // With both permissions denied, initPlatform starts PermissionCheckActivity instead of
        // finishing init directly.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        platform.initPlatform(activity, "1234", recorder);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionCheckActivity.class.getName(), started.getComponent().getClassName());

        // Deny: the activity closes and init goes on.
        PermissionCheckActivity check = Robolectric.buildActivity(PermissionCheckActivity.class, started).setup().get();
        String[] asked = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        // Answers request code 110 with -1 (PERMISSION_DENIED) for both asked permissions. Denial
        // still closes the screen and lets init report "init ok".
        check.onRequestPermissionsResult(110, asked, new int[]{-1, -1});
        assertTrue(check.isFinishing());
        waitForEvents(1);
        assertEquals("[init ok]", events.toString());

        // Allow: the listener hears it.
        PermissionCheckActivity.setPermissionListener(new GamePlatformCheckPermissionListener() {
            public void onAllow() {
                events.add("allow");
            }

            public void onDeny() {
                events.add("deny");
            }
        });
        // A second check screen built from the same intent is answered with 0
        // (PERMISSION_GRANTED). Only the listener set just before hears it, and no second init
        // result appears.
        check = Robolectric.buildActivity(PermissionCheckActivity.class, started).setup().get();
        check.onRequestPermissionsResult(110, asked, new int[]{0, 0});
        assertTrue(check.isFinishing());
        assertEquals("[init ok, allow]", events.toString());
    }

    @Test
    public void pluginProviderAndReceiverAreInstalled() throws Exception {
        init();
        // Init installs the plugin provider under authority com.selnorio.sdk.provider and
        // registers exactly one receiver for ACTION_LANTERN.
        assertNotNull(ActivityThread.currentActivityThread().acquireExistingProvider(app, "com.selnorio.sdk.provider", 0, true));
        assertNotNull(ReceiverHelper.getPluginForReceiver(PluginReceiver.class.getName()));
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(PluginReceiver.ACTION_LANTERN)).size());
    }

    @Test
    public void noSpaceFailsInit() throws Exception {
        // 100 blocks with 0 free and 0 available leaves no space, so init fails with the space
        // error text before any apk is copied.
        ShadowStatFs.registerStats(FileUtils.getExternalStorageDirectory(), 100, 0, 0);
        init();
        assertEquals("[init fail " + GameConfigs.getSpaceErrorString() + "]", events.toString());
        assertFalse(new File(GameConfigs.getPluginApkPath()).exists());
    }

    @Test
    public void aPluginCopyThatCannotBeWrittenFailsInit() throws Exception {
        // A file stands where the plugin folder goes.
        File folder = new File(GamePluginManager.getPluginPath());
        folder.getParentFile().mkdirs();
        // An empty file at the plugin folder path means nothing can be created under it. The
        // failure message starts with the exception's class name, and events is printed if the
        // check fails.
        new FileOutputStream(folder).close();
        init();
        assertTrue(events.toString(), events.get(0).startsWith("init fail java.io.FileNotFoundException"));
    }

    @Test
    public void serviceDeathRebindsAndLogsInAgain() throws Exception {
        loginWithSliderBar();
        List<ServiceConnection> connections = shadowOf(app).getBoundServiceConnections();
        // Calls onServiceDisconnected on the most recently bound connection. The float menu goes
        // at once, and rebinding brings a second "init ok" and a fresh login with the same uid.
        connections.get(connections.size() - 1).onServiceDisconnected(new ComponentName(app, GamePlatformService.class));
        assertNull(floatMenu());
        idle(100);
        assertEquals("[init ok, login 0 10001, init ok, login 0 10001]", events.toString());
    }

    @Test
    public void initSliderBarBeforeLoginShowsNothing() throws Exception {
        init();
        platform.initSliderBar(activity);
        // Without login, even three simulated seconds show no float menu.
        idle(3000);
        assertNull(floatMenu());
    }

    @Test
    public void malformedLanternNewsShowNothing() throws Exception {
        loginWithSliderBar();
        // A part that is not JSON makes the whole payload show nothing, including the valid first
        // message, and the JSONException is logged.
        sendNews("{\"msgId\":\"m1\",\"content\":\"Server opens\"}@@@not json");
        assertFalse(FloatLanternToast.mShowMsgBoxToast);
        assertTrue(logged("setLanternCallBack JSONException"));
    }
}
