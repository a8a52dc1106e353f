/*
 * Bridges a game's activity to an SDK service that runs behind a bound GamePlatformService. Game
 * calls are forwarded over the GamePlatformSDKService binder interface, and game listeners are
 * wrapped in binder stubs whose callbacks are re-posted to the host activity's UI thread. One
 * shared instance holds the host activity, the binder proxy, the logged-in uid and the connection
 * flags that the lifecycle steps read and set. initApplication stores the Application, and
 * initPlatform records the host activity and game id; binding then goes through the loadPlugin
 * override into bindService, after which onServiceConnected runs the remote plugin load and init
 * and registers force-update and exit callbacks. An unplanned disconnect rebinds and, if a login
 * was under way, repeats it. Once a login result supplies the uid, initSliderBar shows the float
 * menu two seconds later, and from then on onActivityResume and onActivityPause forward to the
 * service.
 */
package com.iqiyi.sdk.platform;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.iqiyi.iflex.iFlex;
import com.iqiyi.sdk.listener.GameActivityLifeListener;
import com.iqiyi.sdk.listener.GameBindPhoneCallBack;
import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.listener.QIYIInfoCallBack;
import com.iqiyi.sdk.service.GamePlatformService;
import com.iqiyi.sdk.service.aidl.BaseResponse;
import com.iqiyi.sdk.service.aidl.GameFloatMenuCallBack;
import com.iqiyi.sdk.service.aidl.GameLanternCallBack;
import com.iqiyi.sdk.service.aidl.GamePlatformSDKService;
import com.iqiyi.sdk.service.aidl.GameSDKExitCallBack;
import com.iqiyi.sdk.service.aidl.GameSDKForceUpdateCallBack;
import com.iqiyi.sdk.service.aidl.LanternNewsModel;
import com.iqiyi.sdk.service.aidl.RemoteGameBindPhoneCallBack;
import com.iqiyi.sdk.service.aidl.RemoteGamePlatformInitListener;
import com.iqiyi.sdk.service.aidl.RemoteLoginListener;
import com.iqiyi.sdk.service.aidl.RemotePayListener;
import com.iqiyi.sdk.service.aidl.RemoteQIYIInfoCallBack;
import com.iqiyi.sdk.widget.FloatLanternToast;
import com.iqiyi.sdk.widget.SmallFloatMenu;
import com.selnorio.BasePlatform;
import com.selnorio.plugin.utils.CPResourceUtil;
import com.selnorio.plugin.utils.GameConfigs;
import com.selnorio.plugin.utils.GameConstants;
import com.selnorio.plugin.utils.GameLog;
import com.selnorio.plugin.utils.GameUtils;
import com.selnorio.plugin.utils.PingBackController;
import com.selnorio.plugin.utils.ProcessUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public methods either forward to gamePlatformSDKService or wrap a game listener in a binder
 * stub. When the remote call throws RemoteException, the int methods return 9, isLogin returns
 * false, getQIYIType returns null, and the void methods only log.
 */
public class GamePlatform extends BasePlatform {

    private static final String TAG = "GamePlatform";

    /**
     * Every bindService call replaces this with a new connection object. Each unbindService in
     * this class passes this field, so it must still hold the connection that was actually bound.
     */
    private GameSDKServiceConnection conn = null;

    /**
     * Binder proxy, assigned in onServiceConnected and set to null when the service dies.
     * Forwarding methods call it directly and catch only RemoteException, so they depend on the
     * connection having been made first.
     */
    private GamePlatformSDKService gamePlatformSDKService;

    protected static String type = "-1";
    protected static String level = "-1";

    /**
     * Created lazily by getInstance, so every caller in the process shares the state held below
     * through this one object.
     */
    private static GamePlatform ppsPlatform;

    /**
     * Activity from the latest initPlatform call. It is used to unbind, to reach the Application,
     * to post callbacks to the UI thread and to look up the float menu, so it must be set before
     * the service connects.
     */
    private Activity hostActivity;
    /**
     * Kept so that onServiceConnected can hand the game's init listener to the service again after
     * a rebind.
     */
    private RemoteGamePlatformInitListener initListener;
    /**
     * Set from GameUser.uid by the loginResult and changeAccountSuccess callbacks. initSliderBar
     * and initSliderBarWithPos return without doing anything while it is null or empty.
     */
    private String uid;
    /**
     * True once the float menu setup has run. While it is false, onActivityResume and
     * onActivityPause forward nothing; resetAllStatus, the SDK exit callback and a service death
     * clear it.
     */
    private boolean initSideBar;
    /**
     * Set first thing in onServiceConnected and cleared on a connect failure, force-update cancel,
     * SDK exit or service death. bindService skips binding while it is true.
     */
    private boolean serviceConnected;
    //是否服务器自杀掉，默认false
    private boolean serviceDead;
    //是否主动断开链接 true表示是主动断开服务的
    private boolean deliberateDisconnect;

    /**
     * Registered on the Application by initPlatform, and removed again by onActivityDestroy or by
     * the next initPlatform call.
     */
    private GameActivityLifeListener mGameActivityLifeListener;
    //SDK 在application getApplicationContext
    private Context applicationContext;

    /**
     * Lazy singleton: the first call runs the constructor, which also sets the default country,
     * and later calls return that same object.
     */
    public static GamePlatform getInstance() {
        if (ppsPlatform == null) {
            ppsPlatform = new GamePlatform();
        }

        return ppsPlatform;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private GamePlatform() {
        // 默认是中国版
        GamePlatformConstans.defaultCountry = GamePlatformConstans.Country.China;
    }

    /**
     * These connection callbacks drive the lifecycle: connecting runs the remote init and
     * registers service-side callbacks, while an unexpected disconnect triggers a rebind.
     */
    private class GameSDKServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName mName, IBinder mService) {
            try {
                // If an earlier callback already handled this connection, the method returns here,
                // so plugin load and remote init run once per connection.
                if (serviceConnected) {
                    return;
                }
                serviceConnected = true;
                GameLog.log_d(TAG + " service connected " + android.os.Process.myPid());
                gamePlatformSDKService = GamePlatformSDKService.Stub.asInterface(mService);
                // The plugin is loaded for GameConfigs.GAMEID before the remote initPlatform runs
                // with the same id, initListener and the host activity's requested orientation.
                // GAMEID itself was set earlier by initPlatform.
                gamePlatformSDKService.loadPlugin(GameConfigs.GAMEID);
                gamePlatformSDKService.initPlatform(GameConfigs.GAMEID, initListener, hostActivity.getRequestedOrientation());
                // Must run after the proxy is assigned above, because setPersonalityColor sends
                // each colour through it.
                setPersonalityColor();

                gamePlatformSDKService.setGameSDKForceUpdateCallBack(new GameSDKForceUpdateCallBack.Stub() {
                    @Override
                    public void onSuccess() throws RemoteException {
                    }

                    @Override
                    public void onCancel() throws RemoteException {
                        // Marking the unbind as deliberate makes onServiceDisconnected return at
                        // once instead of rebinding.
                        deliberateDisconnect = true;
                        hostActivity.unbindService(conn);
                        serviceConnected = false;
                        // The Handler is created inside the UI-thread runnable, so it uses the
                        // main looper. 100 ms later the host activity is finished and the process
                        // ends with System.exit(0).
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //kill当前的进程
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hostActivity.finish();
                                        System.exit(0);
                                    }
                                }, 100);
                            }
                        });
                    }
                });

                // On SDK exit the service is unbound deliberately and initSideBar is cleared, so
                // resume and pause forwarding stop until the float menu is set up again.
                gamePlatformSDKService.onSDKExit(new GameSDKExitCallBack.Stub() {
                    @Override
                    public void onExit(int flag) throws RemoteException {
                        GameLog.log_i(TAG + " onSDKExit");
                        //设置主动断开链接为true
                        deliberateDisconnect = true;
                        hostActivity.unbindService(conn);
                        serviceConnected = false;
                        initSideBar = false;
                    }
                });
                //当服务器自杀掉需要重新走doLogin
                if (serviceDead && GameConfigs.isDoLoginAction) {
                    // serviceDead is set only by an unplanned disconnect. isDoLoginAction is set
                    // by iqiyiUserLogin and cleared by the logout and exitGame callbacks. So login
                    // restarts here only when the service died while a login session was active.
                    gamePlatformSDKService.iqiyiUserLogin();
                }
            } catch (Exception mE) {
                // Any exception here, a RemoteException or a runtime one such as a null
                // hostActivity, leaves the connection marked as not connected, so a later
                // bindService binds again.
                serviceConnected = false;
                GameLog.log_e(TAG + " onServiceConnected Exception " + mE.toString());
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName mName) {
            // Android calls this when the service's hosting process is lost, not after our own
            // unbindService calls. The deliberateDisconnect check below covers the paths that
            // unbind on purpose.
            GameLog.log_e(TAG + " onServiceDisconnected ");
            //主动断开服务的话，不重新初始化
            if (deliberateDisconnect) {
                return;
            }
            //设置状态 服务是自杀的
            serviceDead = true;
            serviceConnected = false;
            GameLog.log_e(TAG + " onServiceDisconnected: name = " + mName);
            // Nulling the proxy and resetting both the float menu and initSideBar stops resume and
            // pause from forwarding to a dead binder until setup is redone.
            gamePlatformSDKService = null;
            SmallFloatMenu.getInstance(hostActivity).resetAllStatus();
            //重置状态
            resetAllStatus();
            //service进程挂了以后，再触发绑定新启动的Service
            hostActivity.unbindService(conn);
            // serviceConnected is already false, so bindService does not return early. It creates
            // a fresh connection object and binds again with BIND_AUTO_CREATE, which starts the
            // service anew.
            bindService(hostActivity);
        }
    }

    private void bindService(Context mContext) {
        // initBingoSDK runs on every call, even when the method then returns because a connection
        // is already marked.
        initBingoSDK(mContext);
        if (serviceConnected) {
            GameLog.log_w(TAG + " bindService already");
            return;
        }
        //尽早初始化
        PingBackController.getInstance().beginInitPB(mContext);
        GameLog.log_d(TAG + " bindService begin " + mContext);
        // Explicit intent to GamePlatformService. Resetting deliberateDisconnect means a later
        // death of this new binding triggers a rebind.
        Intent intentRemote = new Intent(mContext, GamePlatformService.class);
        deliberateDisconnect = false;
        conn = new GameSDKServiceConnection();
        // BIND_AUTO_CREATE starts the service if it is not running; the remote init then happens
        // in onServiceConnected.
        mContext.bindService(intentRemote, conn, Context.BIND_AUTO_CREATE);
    }

    //设置个性化颜色值
    private void setPersonalityColor() {
        // Each colour name in IQIYI_COLORS is resolved to a colour resource id in the host app,
        // then to a colour value, and the name and value are sent together. Each iteration catches
        // a missing resource or a remote failure on its own, so a failure skips only that colour.
        for (int i = 0; i < GameConstants.IQIYI_COLORS.length; i++) {
            try {
                gamePlatformSDKService.setPersonalityColor(GameConstants.IQIYI_COLORS[i], ContextCompat.getColor(hostActivity, CPResourceUtil.getColorId(hostActivity, GameConstants.IQIYI_COLORS[i])));
            } catch (Resources.NotFoundException mE) {
                mE.printStackTrace();
                GameLog.log_e(TAG + " setPersonalityColor Exception = " + mE.getMessage());
            } catch (RemoteException mE) {
                mE.printStackTrace();
            }
        }
    }

    @Override
    protected boolean loadPlugin(Activity mActivity, String gameId, File pluginFile) {
        // Override of loadPlugin. Any marked connection is cleared first so that bindService
        // cannot return early. Binding then goes through hostActivity, which initPlatform stored,
        // and the result is false on every call.
        if (serviceConnected) {
            GameLog.log_e(TAG + " loadPlugin serviceConnected true");
            serviceConnected = false;
        }
        bindService(hostActivity);
        return false;
    }

    /**
     * 初始化 SDK  根据传递的piid来初始化SDK
     */
    private int initPlatform(Activity mActivity, String piid, RemoteGamePlatformInitListener remoteInitListener) {
        // Records the host activity, replaces the lifecycle listener, stores the init listener and
        // sets the game id and plugin file name. It then either asks for permissions or continues
        // directly. Both paths return 10, so the return value does not show which path was taken.
        GameLog.log_i(TAG + ", initPlatform");
        hostActivity = mActivity;

        // Registered on every call in place of the earlier call's listener; onActivityDestroy
        // unregisters it.
        if (mGameActivityLifeListener != null) {
            hostActivity.getApplication().unregisterActivityLifecycleCallbacks(mGameActivityLifeListener);
        }
        mGameActivityLifeListener = new GameActivityLifeListener(this, mActivity.getClass().getName());
        hostActivity.getApplication().registerActivityLifecycleCallbacks(mGameActivityLifeListener);
        // Stored twice: in the inherited listener field and in initListener, which
        // onServiceConnected passes to the service.
        listener = remoteInitListener;
        initListener = remoteInitListener;
        iFlex.setOrientation(mActivity);
        //这里需要将GameConfigs.GAMEID 设置为piid，后需优化
        GameConfigs.GAMEID = piid;
        // GAMEID, set just above, is what onServiceConnected later passes to loadPlugin and
        // initPlatform, so these assignments must happen before the service connects.
        GameConfigs.PLUGIN_FILE_NAME = "com.selnorio.sdk";
        // Without storage and phone-state permission, PermissionCheckActivity asks first; its answer
        // leads on to the same two steps.
        if (!PermissionCheckActivity.checkPermission(mActivity)) {
            startPermissionsActivity(mActivity);
            return 10;
        }
        // With permissions already granted, setPersonalityImg and handleDownload run at once.
        setPersonalityImg(mActivity);
        handleDownload(mActivity, piid);
        return 10;
    }

    public int initPlatform(final Activity mActivity, final String piid, final GamePlatformInitListener initListener) {
        // Adapts the game's listener to a binder stub. Each outcome first records that the app has
        // launched before, then reports on the UI thread, because binder callbacks can arrive on a
        // binder thread; a null listener is skipped.
        return initPlatform(mActivity, piid, new RemoteGamePlatformInitListener.Stub() {
            @Override
            public void onSuccess() throws RemoteException {
                GameUtils.setNotFirstLaunchApp(mActivity);
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (initListener != null) {
                            initListener.onSuccess();
                        }
                    }
                });
            }

            @Override
            public void onFail(final String msg) throws RemoteException {
                GameUtils.setNotFirstLaunchApp(mActivity);
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (initListener != null) {
                            initListener.onFail(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * QQ登录相关初始化
     *
     * @param appId
     * @param unionAppId
     * @param reserve
     */
    public void initQQLogin(String appId, String unionAppId, String reserve) {
        try {
            // Tencent.createInstance is called in this process with the host activity before the
            // ids go to the service. Like the other forwarding methods, this needs the service
            // connection to exist.
            Tencent.createInstance(appId, hostActivity);
            gamePlatformSDKService.initQQLogin(appId, unionAppId, reserve);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " initQQLogin Exception " + mE.toString());
        }
    }

    /**
     * 微信初始化
     *
     * @param appId
     * @param unionAppId
     */
    public void initWeChatLogin(String appId, String unionAppId) {
        try {
            gamePlatformSDKService.initWeChatLogin(appId, unionAppId);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " initWeChatLogin Exception " + mE.toString());
        }
    }

    /**
     * 微信免注册登录的回调支持
     *
     * @param baseResp
     */
    public void weChatOauthResp(BaseResp baseResp) {
        try {
            GameLog.log_d("GamePlatform--weChatOauthResp--onResp :" + baseResp);
            // Only SendAuth.Resp results are converted and forwarded; any other response type is
            // only logged.
            if (baseResp instanceof SendAuth.Resp) {
                BaseResponse response = convertToBaseResponse((SendAuth.Resp) baseResp);
                GameLog.log_d("GamePlatform--weChatOauthResp--onResp : baseResponse :" + response);
                gamePlatformSDKService.weChatOauthResp(response);
            } else {
                GameLog.log_d("WECHAT_LOGIN ERROR CODE ERR_OK " + baseResp.errStr);
            }
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " weChatOauthResp Exception " + mE.toString());
        }
    }

    /**
     * BaseResp 转 BaseResponse
     *
     * @param baseResp
     * @return
     */
    private BaseResponse convertToBaseResponse(SendAuth.Resp baseResp) {
        // Copies the nine public fields of the response one by one into a BaseResponse that can
        // cross the binder. A field not listed here does not reach the service.
        BaseResponse response = new BaseResponse();
        response.code = baseResp.code;
        response.country = baseResp.country;
        response.errCode = baseResp.errCode;
        response.lang = baseResp.lang;
        response.errStr = baseResp.errStr;
        response.openId = baseResp.openId;
        response.state = baseResp.state;
        response.transaction = baseResp.transaction;
        response.url = baseResp.url;
        return response;
    }

    public int createRole(Context activity, String serverId, String regional, String role) {
        GameLog.log_d(TAG
                + " createRole");
        try {
            // Returns the service's code, or 9 when the remote call throws.
            return gamePlatformSDKService.createRole(serverId, regional, role);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " createRole Exception " + mE.toString());
        }
        return 9;
    }

    public int enterGame(Context activity, String serverId, String regional, String role) {
        GameLog.log_d(TAG + " enterGame");
        try {
            // Same result rule as createRole: the service's code, or 9 on RemoteException.
            return gamePlatformSDKService.enterGame(serverId, regional, role);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " enterGame Exception " + mE.toString());
        }
        return 9;
    }

    public String getSDKVersion() {
        return "9.10.0";
    }

    public int iqiyiUserLogin(Activity mActivity) {
        GameLog.log_d(TAG + " iqiyiUserLogin");
        try {
            // Each inherited flag is compared by calling equalsIgnoreCase on the literal. An
            // unset, null flag therefore counts as not "0" and changes nothing.
            if ("0".equalsIgnoreCase(thirdLogin)) {
                gamePlatformSDKService.hideThirdLoginType(true);
            }
            if ("0".equalsIgnoreCase(iqiyiLogin)) {
                gamePlatformSDKService.hideIqiyiLoginType(true);
            }
            if ("0".equalsIgnoreCase(qqLogin)) {
                // When qqLogin is "0", QQ login is initialised with empty ids; the wechatLogin
                // check below does the same for WeChat.
                gamePlatformSDKService.initQQLogin("", "", "");
            }
            if ("0".equalsIgnoreCase(wechatLogin)) {
                gamePlatformSDKService.initWeChatLogin("", "");
            }
            // The float menu and initSideBar are reset before logging in, so resume and pause stop
            // forwarding until the float menu is set up again after login.
            SmallFloatMenu.getInstance(mActivity).resetAllStatus();
            resetAllStatus();
            //登录操作置为true
            GameConfigs.isDoLoginAction = true;
            return gamePlatformSDKService.iqiyiUserLogin();
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " iqiyiUserLogin Exception " + mE.toString());
        }
        return 9;
    }


    public int iqiyiUserLogout(Activity mActivity) {
        GameLog.log_d(TAG + " iqiyiUserLogout");
        try {
            // Only the remote call happens here. isDoLoginAction is cleared later, by the logout
            // callback registered in addLoginListener.
            return gamePlatformSDKService.iqiyiUserLogout();
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " iqiyiUserLogout Exception " + mE.toString());
        }
        return 9;
    }

    /**
     * 发起支付
     */
    public int iqiyiPayment(Activity mActivity, int money, String roleId, String serverId, String userData, String cpOrderId) {
        GameLog.log_d(TAG + " iqiyiPayment");
        // All order fields are logged before forwarding, and money is passed on as given, without
        // conversion.
        GameLog.log_d(TAG + "money " + money + ",roleId " + roleId + ",serverId "
                + serverId + ",userData " + userData + ",cpOrderId " + cpOrderId);
        try {
            return gamePlatformSDKService.iqiyiPayment(money, roleId, serverId, userData, cpOrderId);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " iqiyiPayment Exception " + mE.toString());
        }
        return 9;
    }

    public int iqiyiChangeAccount(Activity mActivity) {
        GameLog.log_d(TAG + " iqiyiChangeAccount");
        try {
            // Resets the float menu and initSideBar, dismisses any lantern toast without a
            // message, and sets changeAccount. The delayed float menu setup in initSliderBar
            // clears changeAccount again.
            SmallFloatMenu.getInstance(mActivity).resetAllStatus();
            resetAllStatus();
            FloatLanternToast.getInstance(mActivity, null).dismissWithNoMsg();
            SmallFloatMenu.getInstance(mActivity).changeAccount = true;
            return gamePlatformSDKService.iqiyiChangeAccount();
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " iqiyiChangeAccount Exception " + mE.toString());
        }
        return 9;
    }

    public boolean isLogin() {
        GameLog.log_d(TAG + " isLogin");
        try {
            // A RemoteException yields false, the same answer as a logged-out user.
            return gamePlatformSDKService.isLogin();
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " isLogin Exception " + mE.toString());
        }
        return false;
    }

    /**
     * 初始化悬浮标
     */
    public void initSliderBar(final Activity activity) {
        GameLog.log_d(TAG + " initSliderBar");
        // uid comes only from the login callbacks, so a call made before any login result logs a
        // hint and returns.
        if (TextUtils.isEmpty(uid)) {
            GameLog.log_i("请在登录成功后调用initSliderBar方法");
            return;
        }
        // The icon callback and the remote slider init happen now, while showing the menu waits
        // two seconds.
        floatMenuCallBack();
        try {
            gamePlatformSDKService.initSliderBar();
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " initSliderBar Exception " + mE.toString());
        }
        // The Handler uses the given activity's main looper, but the delayed block works on
        // hostActivity. initSideBar becomes true only when this block runs, so a resume or pause
        // before then forwards nothing.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                GameLog.log_i(TAG + ", init SliderBar, 2s later");
                SmallFloatMenu.getInstance(hostActivity).showpopwindow();
                SmallFloatMenu.getInstance(hostActivity).setUID(uid);
                SmallFloatMenu.getInstance(hostActivity).changeAccount = false;
                setLanternCallBack();
                initSideBar = true;
            }
        }, 2000);
    }

    /**
     * 在指定位置初始化悬浮标
     */
    public void initSliderBarWithPos(final Activity activity, final int leftOrRight, final int percent) {
        // Same flow as initSliderBar, except that leftOrRight and percent are passed unchanged to
        // showpopwindowWithPos.
        if (TextUtils.isEmpty(uid)) {
            GameLog.log_i("请在登录成功后调用initSliderBarWithPos方法");
            return;
        }
        floatMenuCallBack();
        try {
            gamePlatformSDKService.initSliderBar();
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " initSliderBarWithPos Exception " + mE.toString());
        }
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                GameLog.log_i(TAG + ", init SliderBar, 2s later");
                SmallFloatMenu.getInstance(hostActivity).showpopwindowWithPos(leftOrRight, percent);
                SmallFloatMenu.getInstance(hostActivity).setUID(uid);
                SmallFloatMenu.getInstance(hostActivity).changeAccount = false;
                setLanternCallBack();
                initSideBar = true;
            }
        }, 2000);
    }

    /**
     * 隐藏第三方渠道登录
     *
     * @param hidden true：隐藏该登录方式 false:展示该登录方式
     */
    public void hideThirdLoginType(boolean hidden) {
        try {
            gamePlatformSDKService.hideThirdLoginType(hidden);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " hideThirdLoginType Exception " + mE.toString());
        }
    }

    /**
     * 隐藏奇艺登录
     *
     * @param hidden true：隐藏该登录方式 false:展示该登录方式
     */
    public void hideIqiyiLoginType(boolean hidden) {
        try {
            gamePlatformSDKService.hideIqiyiLoginType(hidden);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " hideIqiyiLoginType Exception " + mE.toString());
        }
    }

    /**
     * 设置图标的callback
     */
    private void floatMenuCallBack() {
        try {
            // The icon number arrives in a binder callback and goes straight to the float menu,
            // without being posted to the UI thread.
            gamePlatformSDKService.onUpdateImage(new GameFloatMenuCallBack.Stub() {
                @Override
                public void onUpdateImage(int imgNum) throws RemoteException {
                    GameLog.log_d(TAG + ", onUpdateImage Stub:" + imgNum);
                    SmallFloatMenu.getInstance(hostActivity).updateFloatMenuIcon(imgNum);
                }
            });
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " floatMenuCallBack Exception " + mE.toString());
        }
    }

    private void setLanternCallBack() {
        try {
            // News arrives as one string of JSON objects joined by "@@@", and it is parsed and
            // shown on the main thread.
            gamePlatformSDKService.setLanternCallBack(new GameLanternCallBack.Stub() {
                @Override
                public void sendNewsToView(final String hostNewsModelString) throws RemoteException {
                    GameLog.log_d(TAG + ", sendNewsToView , HOST : " + hostNewsModelString);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty string means there is no news: a toast currently on
                            // screen is dismissed and nothing else happens.
                            if (TextUtils.isEmpty(hostNewsModelString)) {
                                if (FloatLanternToast.mShowMsgBoxToast) {
                                    FloatLanternToast.getInstance(hostActivity, null).dismiss();
                                }
                                return;
                            }
                            try {
                                List<LanternNewsModel> lanternNewsModels = new ArrayList<LanternNewsModel>();
                                // For example, two JSON objects joined by "@@@" split into two
                                // strings and so give two models. The list index i matches the
                                // split index because each add comes before its get.
                                String[] newsJsons = hostNewsModelString.split("@@@");
                                for (int i = 0; i < newsJsons.length; i++) {
                                    lanternNewsModels.add(LanternNewsModel.getMessageFromJSONObject(new JSONObject(newsJsons[i])));
                                    GameLog.log_e(lanternNewsModels.get(i).toString());
                                }
                                // A single malformed JSON piece throws before this line, so none
                                // of that batch is shown.
                                FloatLanternToast.showLanternToast(hostActivity, lanternNewsModels);
                            } catch (JSONException mE) {
                                GameLog.log_e(TAG + " setLanternCallBack JSONException " + mE.toString());
                            }
                        }
                    });
                }
            });
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " setLanternCallBack Exception " + mE.toString());
        }
    }

    /**
     * 设置已经读过了消息
     *
     * @param msgId
     */
    public void setLanternNewsHasRead(String msgId) {
        try {
            gamePlatformSDKService.setLanternNewsHasRead(msgId);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " setLanternNewsHasRead Exception " + mE.toString());
        }
    }

    /**
     * 点击走马灯以后，跳转之前在webview打开
     */
    public void launchPushActivityWhenClickLantern(String mClickLanternMsgUrl) {
        try {
            gamePlatformSDKService.launchPushActivityWhenClickLantern(mClickLanternMsgUrl);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " launchPushActivityWhenClickLantern Exception " + mE.toString());
        }
    }

    /**
     * 页面入口
     *
     * @param page     应用页面入口参数，取 OPEN_PAGE 中的值
     * @param fromType 入口来源
     */
    public void openSideBar(@OPEN_PAGE int page, int fromType) {
        // showMsgTips is cleared before the remote call, so it stays cleared even when openSideBar
        // throws.
        try {
            //点击了刘海，去掉消息提示
            GameConfigs.showMsgTips = false;
            gamePlatformSDKService.openSideBar(page, fromType);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " openSideBar Exception " + mE.toString());
        }
    }

    /**
     * 添加登录监听
     */
    private void addLoginListener(final RemoteLoginListener loginListener) {
        try {
            gamePlatformSDKService.addLoginListener(loginListener);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " addLoginListener Exception " + mE.toString());
        }
    }

    public void addLoginListener(final LoginListener loginListener) {
        // Adapts the game's LoginListener to the remote stub. Every callback is re-posted to the
        // UI thread, and a null listener is skipped there.
        addLoginListener(new RemoteLoginListener.Stub() {
            @Override
            public void loginResult(final int errorCode, final GameUser gameUser) throws RemoteException {
                // uid is recorded on the binder thread before the UI hop, so a game that calls
                // initSliderBar from its loginResult already passes the empty-uid check.
                uid = gameUser.uid;
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginListener != null) {
                            loginListener.loginResult(errorCode, gameUser);
                        }
                    }
                });
            }

            @Override
            public void changeAccountCancle() throws RemoteException {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //关闭了切换账号popOutWindow或SmallFloatMenu,如果还是登录态，说明没有切换账号，需要重新给服务端reinitSliderBar
                        if (isLogin()) {
                            // initSideBar is set here at once, so resume and pause forwarding
                            // returns without waiting out initSliderBar's two-second delay.
                            initSliderBar(hostActivity);
                            initSideBar = true;
                        }
                        if (loginListener != null) {
                            loginListener.changeAccountCancle();
                        }
                    }
                });

            }

            @Override
            public void changeAccountSuccess(final int errorCode, final GameUser gameUser) throws RemoteException {
                // The new uid is stored before initSliderBar runs, so its uid check and its setUID
                // both use the new account.
                uid = gameUser.uid;
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSliderBar(hostActivity);
                        if (loginListener != null) {
                            loginListener.changeAccountSuccess(errorCode, gameUser);
                        }
                    }
                });
            }

            @Override
            public void logout() throws RemoteException {
                // Clearing isDoLoginAction means a later service death no longer repeats the login
                // on reconnect; exitGame below does the same.
                GameConfigs.isDoLoginAction = false;
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginListener != null) {
                            loginListener.logout();
                        }
                    }
                });
            }

            @Override
            public void exitGame() throws RemoteException {
                GameConfigs.isDoLoginAction = false;
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loginListener != null) {
                            loginListener.exitGame();
                        }
                    }
                });
            }
        });
    }

    //添加支付监听
    private void addPaymentListener(RemotePayListener payListener) {
        try {
            gamePlatformSDKService.addPaymentListener(payListener);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " addPaymentListener Exception " + mE.toString());
        }
    }

    public void addPaymentListener(final PayListener payListener) {
        // Payment callbacks are relayed to the UI thread. A null PayListener is still registered
        // with the service but receives nothing.
        addPaymentListener(new RemotePayListener.Stub() {
            @Override
            public void leavePlatform() throws RemoteException {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (payListener != null) {
                            payListener.leavePlatform();
                        }
                    }
                });
            }

            @Override
            public void paymentResult(final int errorCode) throws RemoteException {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (payListener != null) {
                            payListener.paymentResult(errorCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * 获取奇艺信息
     *
     * @return
     */
    public JSONObject getQIYIType() throws JSONException {
        GameLog.log_i(TAG + ", getQIYIType");
        try {
            // Parses the service's info string synchronously. A RemoteException gives null, while
            // a JSONException from bad text propagates to the caller.
            return new JSONObject(gamePlatformSDKService.getQIYIInfo());
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " getQIYIType Exception " + mE.toString());
        }
        return null;
    }

    private void getQIYIInfoAsync(Activity mActivity, RemoteQIYIInfoCallBack callBack) {
        try {
            gamePlatformSDKService.getQIYIInfoAsync(callBack);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " getQIYIInfoAsync Exception " + mE.toString());
        }
    }

    public void getQIYIInfoAsync(Activity mActivity, final QIYIInfoCallBack callBack) {
        // The result is parsed on the UI thread. If it is not valid JSON, the error is logged and
        // callBack is not called; a null callBack is skipped.
        getQIYIInfoAsync(mActivity, new RemoteQIYIInfoCallBack.Stub() {
            @Override
            public void onResult(final String jsonObject) throws RemoteException {
                GameLog.log_d(TAG + ",getQIYIInfoAsync,onResult:" + jsonObject);
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            try {
                                callBack.onResult(new JSONObject(jsonObject));
                            } catch (JSONException mE) {
                                GameLog.log_e(TAG + " getQIYIInfoAsync Exception " + mE.toString());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 实时获取奇艺用户信息
     *
     * @param mActivity
     * @param qiyiInfoCallBack
     */
    private void getQIYIUserInfoRealTime(Activity mActivity, RemoteQIYIInfoCallBack qiyiInfoCallBack) {
        try {
            gamePlatformSDKService.getQIYIUserInfoRealTime(qiyiInfoCallBack);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " getQIYIUserInfoRealTime Exception " + mE.toString());
        }
    }

    /**
     * 实时获取奇艺用户信息，结果在UI线程回调
     *
     * @param mActivity
     * @param callBack
     */
    public void getQIYIUserInfoRealTime(Activity mActivity, final QIYIInfoCallBack callBack) {
        // Same flow as getQIYIInfoAsync, except that the raw result is not logged.
        getQIYIUserInfoRealTime(mActivity, new RemoteQIYIInfoCallBack.Stub() {
            @Override
            public void onResult(final String jsonObject) throws RemoteException {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            try {
                                callBack.onResult(new JSONObject(jsonObject));
                            } catch (JSONException mE) {
                                GameLog.log_e(TAG + " getQIYIUserInfoRealTime Exception " + mE.toString());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 在渠道Application中初始化SDK；只有在非主进程中才初始化iFlex
     */
    public void initApplication(Application mApplication) {
        // applicationContext is stored before the process check, so getContext returns it in every
        // process.
        String processName = ProcessUtil.getCurrentProcessName(mApplication);
        GameLog.log_d(TAG + " application attachBaseContext " + mApplication.getPackageName() + ", " + processName);
        //Application 初始化applicationContext
        applicationContext = mApplication;
        // iFlex.init runs only when the process name is known and differs from the package name.
        // For package a.b, a process named a.b:x initialises, while a.b itself returns here.
        if (TextUtils.isEmpty(processName) || processName.equals(mApplication.getPackageName())) {
            return;
        }
        GameLog.log_i(TAG + " iFlex.init ");
        iFlex.init(mApplication);
    }

    /**
     * 是否是游戏中心启动
     *
     * @param mActivity
     * @return
     */
    public boolean isLaunchFromGameCenter(Activity mActivity) {
        // Reads the open_app_from extra. A missing extra gives null, which does not match the
        // literal, so the method returns false.
        Intent intent = mActivity.getIntent();
        String openAppFrom = intent.getStringExtra("open_app_from");
        if ("iqiyi_game_center".equals(openAppFrom)) {
            // The service is told the result only when connected; the return value does not depend
            // on the connection.
            if (serviceConnected) {
                try {
                    gamePlatformSDKService.launchFromGameCenter(true);
                } catch (RemoteException mE) {
                    GameLog.log_e(TAG + " isLaunchFromGameCenter Exception " + mE.toString());
                }

            }
            return true;
        }
        if (serviceConnected) {
            try {
                gamePlatformSDKService.launchFromGameCenter(false);
            } catch (RemoteException mE) {
                GameLog.log_e(TAG + " isLaunchFromGameCenter Exception " + mE.toString());
            }

        }
        return false;
    }

    /**
     * 启动客服接口
     */
    public void openCustomServer() {
        try {
            gamePlatformSDKService.openCustomService();
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " openCustomServer Exception " + mE.toString());
        }

    }

    /**
     * 防沉迷弹窗信息，内容为空时使用默认提示
     *
     * @param hintAfterWash 防沉迷弹窗内容
     */
    public void antiIndulge(String hintAfterWash) {
        // A null or empty hint is replaced by a fixed default text before forwarding.
        String hintAfterWashTemp = hintAfterWash;
        if (TextUtils.isEmpty(hintAfterWash)) {
            hintAfterWashTemp = "账号已达防沉迷时长，请注意休息！";
        }
        try {
            gamePlatformSDKService.antiIndulge(hintAfterWashTemp);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " antiIndulge Exception " + mE.toString());
        }

    }

    /**
     * 获取手机号绑定信息
     *
     * @param gameBindPhoneCallBack
     */
    public void launchPhoneBindView(final GameBindPhoneCallBack gameBindPhoneCallBack) {
        // A null callback returns before anything is sent to the service; otherwise each bind
        // outcome is re-posted to the UI thread.
        if (gameBindPhoneCallBack == null) {
            return;
        }
        launchPhoneBindView(new RemoteGameBindPhoneCallBack.Stub() {
            @Override
            public void onAlreadyBind() throws RemoteException {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameBindPhoneCallBack.onAlreadyBind();
                    }
                });
            }

            @Override
            public void onBindPhoneSuccess(final String phone) throws RemoteException {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameBindPhoneCallBack.onBindPhoneSuccess(phone);
                    }
                });
            }

            @Override
            public void onBindPhoneFail() throws RemoteException {
                hostActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gameBindPhoneCallBack.onBindPhoneFail();
                    }
                });
            }
        });
    }

    /**
     * 获取手机号绑定信息
     *
     * @param gameBindPhoneCallBack
     */
    private void launchPhoneBindView(RemoteGameBindPhoneCallBack gameBindPhoneCallBack) {
        try {
            gamePlatformSDKService.launchPhoneBindView(gameBindPhoneCallBack);
        } catch (RemoteException mE) {
            GameLog.log_e(TAG + " launchPhoneBindView Exception " + mE.toString());
        }

    }

    /**
     * 调用onActivityResume，告诉SDK，重新获取最新的数据
     */
    public void onActivityResume() {
        GameLog.log_d(TAG + " onActivityResume serviceConnected " + serviceConnected + ", initSideBar : " + initSideBar);
        // Forwarding needs both a connection and a completed float menu setup. The float menu is
        // told first, then the service.
        if (serviceConnected && initSideBar) {
            SmallFloatMenu.getInstance(hostActivity).onActivityResume();
            //只有调用了init才会恢复游戏状态到resume
            try {
                gamePlatformSDKService.onActivityResume();
            } catch (RemoteException mE) {
                GameLog.log_e(TAG + " onActivityResume Exception " + mE.toString());
            }

        }
    }

    /**
     * 调用onActivityPause，告诉SDK 不需做相关数据获取操作
     * 有可能还没有init，发生在sideBar弹出前点击home，需要做兼容
     */
    public void onActivityPause() {
        GameLog.log_d(TAG + " onActivityPause serviceConnected " + serviceConnected + ", initSideBar : " + initSideBar);
        // Same gate as onActivityResume, and again the float menu is paused before the service.
        if (serviceConnected && initSideBar) {
            SmallFloatMenu.getInstance(hostActivity).onActivityPause();
            try {
                gamePlatformSDKService.onActivityPause();
            } catch (RemoteException mE) {
                GameLog.log_e(TAG + " onActivityPause Exception " + mE.toString());
            }

        }
    }

    /**
     * 请在游戏退出的时候调用
     */
    public void onActivityDestroy() {
        try {
            // Failures here, such as unbinding when not bound, are logged and do not stop the
            // unregister below. deliberateDisconnect is not set on this path.
            hostActivity.unbindService(conn);
            // The float menu and initSideBar are reset only if unbinding did not throw, because
            // they follow it inside the try.
            SmallFloatMenu.getInstance(hostActivity).resetAllStatus();
            resetAllStatus();
        } catch (Exception mE) {
            GameLog.log_e(TAG + " onActivityDestroy Exception " + mE.toString());
        }

        hostActivity.getApplication().unregisterActivityLifecycleCallbacks(mGameActivityLifeListener);
    }

    /**
     * 状态
     */
    private void resetAllStatus() {
        // Only initSideBar is reset here; every caller in this class resets SmallFloatMenu just
        // before calling this.
        initSideBar = false;
    }

    public Context getContext() {
        // Null until initApplication has run.
        return applicationContext;
    }

    /**
     * Source-only marker for openSideBar's page parameter; its values, per the javadoc, are the
     * OPEN_ constants below, 100 to 106.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OPEN_PAGE {
    }

    /**
     * 普通
     */
    public static final int OPEN_NORMAL = 100;
    /**
     * 特权
     */
    public static final int OPEN_PRIVILEGE = 101;
    /**
     * 背包
     */
    public static final int OPEN_BACKPACK = 102;
    /**
     * 福利
     */
    public static final int OPEN_WELFARE = 103;
    /**
     * 个人中心
     */
    public static final int OPEN_PERSONAL_CENTER = 104;
    /**
     * 新闻
     */
    public static final int OPEN_NEWS = 105;
    /**
     * 活动
     */
    public static final int OPEN_ACTIVITY = 106;

}
