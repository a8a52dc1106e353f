package com.iqiyi.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.iqiyi.iflex.iFlex;
import com.iqiyi.sdk.platform.GameUser;
import com.iqiyi.sdk.service.aidl.BaseResponse;
import com.iqiyi.sdk.service.aidl.GameFloatMenuCallBack;
import com.iqiyi.sdk.service.aidl.GameLanternCallBack;
import com.iqiyi.sdk.service.aidl.GamePlatformSDKService;
import com.iqiyi.sdk.service.aidl.GameSDKExitCallBack;
import com.iqiyi.sdk.service.aidl.GameSDKForceUpdateCallBack;
import com.iqiyi.sdk.service.aidl.RemoteGameBindPhoneCallBack;
import com.iqiyi.sdk.service.aidl.RemoteGamePlatformInitListener;
import com.iqiyi.sdk.service.aidl.RemoteLoginListener;
import com.iqiyi.sdk.service.aidl.RemotePayListener;
import com.iqiyi.sdk.service.aidl.RemoteQIYIInfoCallBack;
import com.selnorio.plugin.utils.GameConfigs;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game platform's sign-in and billing service, which the real SDK runs from its
 * plugin in a process of its own. Plain: it loads the plugin through iFlex, signs in a local
 * account (change account moves to the next one), keeps the roles, answers every payment unpaid,
 * and passes news from the plugin's receiver to the lantern and the float-menu icon.
 */
public class GamePlatformService extends Service {

    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_LOGIN = 1;
    /**
     * paymentResult's code: the order was not paid. No payment channel exists here.
     */
    public static final int PAY_UNPAID = 2;

    private static GamePlatformService running;

    private final Binder binder = new Binder();

    private RemoteLoginListener loginListener;
    private RemotePayListener payListener;
    private GameFloatMenuCallBack floatMenuCallBack;
    private GameLanternCallBack lanternCallBack;
    private String gameId;
    private int account = 1;
    private GameUser user;
    private String serverId = "";
    private String role = "";
    private final Map<String, String> unreadNews = new LinkedHashMap<String, String>();

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
        // In the real SDK this process's Application inits iFlex (GamePlatform.initApplication);
        // the Robolectric host has one process only, so the service does it when it starts.
        if (iFlex.getContext() == null) {
            iFlex.init(this);
        }
    }

    @Override
    public void onDestroy() {
        running = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * News pushed to the device (see com.selnorio.sdk.PluginReceiver).
     */
    public static void receiveNews(String news) {
        if (running == null || TextUtils.isEmpty(news)) {
            return;
        }
        synchronized (running) {
            for (String item : news.split("@@@")) {
                try {
                    running.unreadNews.put(new JSONObject(item).optString("msgId"), item);
                } catch (JSONException e) {
                    // Not kept, since it could never be read: only this push carries it to the client.
                }
            }
            running.pushNews(news);
        }
    }

    private void pushNews() {
        pushNews(TextUtils.join("@@@", unreadNews.values()));
    }

    private void pushNews(String news) {
        try {
            if (floatMenuCallBack != null) {
                floatMenuCallBack.onUpdateImage(unreadNews.isEmpty() ? 0 : 1);
            }
            if (lanternCallBack != null) {
                lanternCallBack.sendNewsToView(news);
            }
        } catch (RemoteException e) {
            Log.e("GamePlatformService", "pushNews", e);
        }
    }

    private String info() {
        JSONObject info = new JSONObject();
        try {
            info.put("gameId", gameId);
            info.put("isLogin", user != null);
            info.put("uid", user == null ? "" : user.uid);
            info.put("serverId", serverId);
            info.put("role", role);
        } catch (JSONException e) {
            Log.e("GamePlatformService", "info", e);
        }
        return info.toString();
    }

    private void login(GameUser newUser) throws RemoteException {
        user = newUser;
        if (loginListener != null) {
            loginListener.loginResult(RESULT_OK, user);
        }
    }

    private class Binder extends GamePlatformSDKService.Stub {

        @Override
        public boolean loadPlugin(String gameid) {
            return iFlex.loadPlugin(new File(GameConfigs.getPluginApkPath())) != null;
        }

        @Override
        public int initPlatform(String gameid, RemoteGamePlatformInitListener listener, int orientation) throws RemoteException {
            gameId = gameid;
            if (iFlex.getLoadedPlugins() == null || TextUtils.isEmpty(gameid)) {
                listener.onFail("plugin not loaded or no game id");
            } else {
                listener.onSuccess();
            }
            return RESULT_OK;
        }

        @Override
        public int createRole(String serverId, String regional, String role) {
            return enterGame(serverId, regional, role);
        }

        @Override
        public int enterGame(String serverId, String regional, String role) {
            if (user == null) {
                return RESULT_NOT_LOGIN;
            }
            GamePlatformService.this.serverId = serverId;
            GamePlatformService.this.role = role;
            return RESULT_OK;
        }

        @Override
        public int iqiyiUserLogin() throws RemoteException {
            // Unlike the platform, which signs in the player's own account, this stub opens no
            // sign-in page and at once signs in a local account whose uid is 10000 plus the
            // account counter, so 10001 until the account is changed.
            login(new GameUser(String.valueOf(10000 + account)));
            return RESULT_OK;
        }

        @Override
        public int iqiyiUserLogout() throws RemoteException {
            user = null;
            role = "";
            if (loginListener != null) {
                loginListener.logout();
            }
            return RESULT_OK;
        }

        @Override
        public int iqiyiPayment(int money, String roleId, String serverId, String userData, String cpOrderId) throws RemoteException {
            if (user == null) {
                return RESULT_NOT_LOGIN;
            }
            // Unlike the platform, which takes the player through paying, this stub opens no
            // payment page: a signed-in user's order is only logged and reported to the pay
            // listener as PAY_UNPAID at once.
            Log.i("GamePlatformService", "payment " + cpOrderId + " of " + money + " for " + roleId + "@" + serverId + ": unpaid");
            if (payListener != null) {
                payListener.paymentResult(PAY_UNPAID);
            }
            return RESULT_OK;
        }

        @Override
        public int iqiyiChangeAccount() throws RemoteException {
            // No account choice is shown in this stub: the counter steps on, so the first change
            // signs in uid 10002, the next 10003, and the role is cleared.
            account++;
            user = new GameUser(String.valueOf(10000 + account));
            role = "";
            if (loginListener != null) {
                loginListener.changeAccountSuccess(RESULT_OK, user);
            }
            return RESULT_OK;
        }

        @Override
        public boolean isLogin() {
            return user != null;
        }

        @Override
        public void initSliderBar() throws RemoteException {
            if (floatMenuCallBack != null) {
                floatMenuCallBack.onUpdateImage(unreadNews.isEmpty() ? 0 : 1);
            }
        }

        @Override
        public void addLoginListener(RemoteLoginListener listener) {
            loginListener = listener;
        }

        @Override
        public void addPaymentListener(RemotePayListener listener) {
            payListener = listener;
        }

        @Override
        public String getQIYIInfo() {
            return info();
        }

        @Override
        public void initQQLogin(String appId, String unionAppId, String reserve) {
            Log.i("GamePlatformService", "QQ login " + appId);
        }

        @Override
        public void initWeChatLogin(String appId, String unionAppId) {
            Log.i("GamePlatformService", "WeChat login " + appId);
        }

        /**
         * A granted WeChat authorization (errCode 0 with a code) signs in its WeChat account.
         */
        @Override
        public void weChatOauthResp(BaseResponse resp) throws RemoteException {
            if (resp != null && resp.errCode == 0 && !TextUtils.isEmpty(resp.code)) {
                login(new GameUser("wx_" + resp.code));
            }
        }

        @Override
        public void getQIYIInfoAsync(RemoteQIYIInfoCallBack callBack) throws RemoteException {
            callBack.onResult(info());
        }

        @Override
        public void getQIYIUserInfoRealTime(RemoteQIYIInfoCallBack callBack) throws RemoteException {
            callBack.onResult(info());
        }

        /**
         * The plugin on disk is the one shipped with the app, so no update is forced.
         */
        @Override
        public void setGameSDKForceUpdateCallBack(GameSDKForceUpdateCallBack callBack) throws RemoteException {
            callBack.onSuccess();
        }

        @Override
        public void onActivityResume() {
        }

        @Override
        public void onActivityPause() {
        }

        @Override
        public void onUpdateImage(GameFloatMenuCallBack callBack) {
            floatMenuCallBack = callBack;
        }

        @Override
        public void setLanternCallBack(GameLanternCallBack callBack) {
            lanternCallBack = callBack;
            if (!unreadNews.isEmpty()) {
                pushNews();
            }
        }

        @Override
        public void setLanternNewsHasRead(String msgId) {
            if (unreadNews.remove(msgId) != null && unreadNews.isEmpty()) {
                pushNews();
            }
        }

        @Override
        public void launchPushActivityWhenClickLantern(String url) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }

        @Override
        public void openSideBar(int open, int clickPosition) {
            Log.i("GamePlatformService", "side bar page " + open + " from " + clickPosition);
        }

        /**
         * This service never ends the SDK on its own.
         */
        @Override
        public void onSDKExit(GameSDKExitCallBack callBack) {
        }

        @Override
        public void launchFromGameCenter(boolean fromGameCenter) {
            Log.i("GamePlatformService", "launched from game center " + fromGameCenter);
        }

        @Override
        public void openCustomService() {
            Log.i("GamePlatformService", "custom service");
        }

        /**
         * No phone can be bound here.
         */
        @Override
        public void launchPhoneBindView(RemoteGameBindPhoneCallBack callBack) throws RemoteException {
            // Unlike the platform, which shows a page to bind a phone, this stub shows nothing and
            // reports failure at once.
            callBack.onBindPhoneFail();
        }

        @Override
        public void antiIndulge(String anticontent) {
            Log.i("GamePlatformService", "anti-indulge: " + anticontent);
        }

        @Override
        public void hideThirdLoginType(boolean hide) {
        }

        @Override
        public void hideIqiyiLoginType(boolean hide) {
        }

        @Override
        public void setPersonalityColor(String key, int color) {
            Log.i("GamePlatformService", "colour " + key + " = #" + Integer.toHexString(color));
        }
    }
}
