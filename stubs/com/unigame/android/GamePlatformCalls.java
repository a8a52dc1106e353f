package com.unigame.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.listener.QIYIInfoCallBack;
import com.iqiyi.sdk.platform.GamePlatform;
import com.iqiyi.sdk.platform.GameUser;
import com.iqiyi.sdk.service.GamePlatformService;
import com.selnorio.plugin.utils.FileUtils;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * Stands for the Unity game's C# calls into GamePlatform, for the start host: one line such as
 * "GamePlatform.initPlatform 1234", "GamePlatform.iqiyiUserLogin" or
 * "GamePlatform.iqiyiPayment 6 role1 s1 data order1" becomes the call, and every listener prints
 * what it hears.
 */
public class GamePlatformCalls implements GamePlatformInitListener, LoginListener, PayListener, QIYIInfoCallBack {

    private static final GamePlatformCalls LISTENER = new GamePlatformCalls();
    private boolean initDone;

    /**
     * What the device gives the app under Robolectric: the service stand-in behind bindService
     * (Robolectric starts no service and has one process), granted permissions, free storage.
     * Call once after the Application is created.
     */
    public static void setUp(Application app) {
        GamePlatformService service = Robolectric.setupService(GamePlatformService.class);
        Intent intent = new Intent(app, GamePlatformService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, GamePlatformService.class), service.onBind(intent));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ShadowStatFs.registerStats(FileUtils.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    /**
     * Runs one "GamePlatform.<method> args" line on the activity; false for any other line.
     */
    public static boolean run(Activity activity, String line) {
        String[] a = line.trim().split("\\s+");
        if (!a[0].startsWith("GamePlatform.")) {
            return false;
        }
        GamePlatform platform = GamePlatform.getInstance();
        String method = a[0].substring("GamePlatform.".length());
        Object result = null;
        switch (method) {
            case "initPlatform":
                // The plugin is copied on a worker thread: wait, as the game does, for the answer.
                LISTENER.initDone = false;
                result = platform.initPlatform(activity, a[1], LISTENER);
                for (int i = 0; i < 100 && !LISTENER.initDone; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    sleep();
                }
                break;
            case "iqiyiUserLogin":
                result = platform.iqiyiUserLogin(activity);
                break;
            case "iqiyiUserLogout":
                result = platform.iqiyiUserLogout(activity);
                break;
            case "iqiyiChangeAccount":
                result = platform.iqiyiChangeAccount(activity);
                break;
            case "iqiyiPayment":
                result = platform.iqiyiPayment(activity, Integer.parseInt(a[1]), a[2], a[3], a[4], a[5]);
                break;
            case "createRole":
                result = platform.createRole(activity, a[1], a[2], a[3]);
                break;
            case "enterGame":
                result = platform.enterGame(activity, a[1], a[2], a[3]);
                break;
            case "isLogin":
                result = platform.isLogin();
                break;
            case "initSliderBar":
                platform.initSliderBar(activity);
                break;
            case "getQIYIInfoAsync":
                platform.getQIYIInfoAsync(activity, LISTENER);
                break;
            default:
                System.out.println("GamePlatform: no call " + method);
                return true;
        }
        System.out.println("GamePlatform." + method + " -> " + result);
        return true;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void print(String heard) {
        System.out.println("GamePlatform listener: " + heard);
    }

    @Override
    public void onSuccess() {
        initDone = true;
        print("init onSuccess");
        GamePlatform.getInstance().addLoginListener(this);
        GamePlatform.getInstance().addPaymentListener(this);
    }

    @Override
    public void onFail(String msg) {
        initDone = true;
        print("init onFail " + msg);
    }

    @Override
    public void loginResult(int errorCode, GameUser gameUser) {
        print("loginResult " + errorCode + " uid " + gameUser.uid);
    }

    @Override
    public void changeAccountCancle() {
        print("changeAccountCancle");
    }

    @Override
    public void changeAccountSuccess(int errorCode, GameUser gameUser) {
        print("changeAccountSuccess " + errorCode + " uid " + gameUser.uid);
    }

    @Override
    public void logout() {
        print("logout");
    }

    @Override
    public void exitGame() {
        print("exitGame");
    }

    @Override
    public void leavePlatform() {
        print("leavePlatform");
    }

    @Override
    public void paymentResult(int errorCode) {
        print("paymentResult " + errorCode + (errorCode == GamePlatformService.PAY_UNPAID ? " (unpaid)" : ""));
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        print("QIYI info " + jsonObject);
    }
}
