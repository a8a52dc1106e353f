/*
 * Defines a binder interface through which a client process drives a game-platform service: plugin
 * loading, platform setup, login and logout, payment, role events, side-bar and lantern UI, and
 * the registration of callbacks. A client turns a service IBinder into this interface with
 * Stub.asInterface, which returns the service object itself when it lives in the same process and
 * a Proxy otherwise. Each Proxy method writes the interface token and then its arguments into a
 * Parcel, sends them under a fixed transaction code, and reads any exception and then the result
 * from the reply. On the service side Stub.onTransact checks the token, reads the arguments in the
 * same order and calls the matching method. Callback objects cross as binders, and a process-wide
 * fallback set through setDefaultImpl answers any call the remote side reports as unhandled.
 */
package com.iqiyi.sdk.service.aidl;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method may throw RemoteException because a call can cross processes. The method list, the
 * transaction codes in Stub and the parcel order in Proxy and onTransact describe one wire
 * contract and must be changed together on both sides.
 */
public interface GamePlatformSDKService extends android.os.IInterface
{
  /** Default implementation for GamePlatformSDKService. */
  public static class Default implements com.iqiyi.sdk.service.aidl.GamePlatformSDKService
  {
    /**
     * Each method of Default ignores its arguments and either returns false, 0 or null or does
     * nothing. An instance can be registered with Stub.setDefaultImpl, so that a Proxy still gets
     * an answer when the remote side does not handle a transaction code.
     */
    @Override public boolean loadPlugin(java.lang.String gameid) throws android.os.RemoteException
    {
      return false;
    }
    /**
     * The listener is never stored or called here, so a caller that waits for an init callback
     * from Default waits forever.
     */
    @Override public int initPlatform(java.lang.String gameid, com.iqiyi.sdk.service.aidl.RemoteGamePlatformInitListener listener, int orientation) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int createRole(String serverId, String regional, String role) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int enterGame(String serverId, String regional, String role) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int iqiyiUserLogin() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int iqiyiUserLogout() throws android.os.RemoteException
    {
      return 0;
    }
    /**
     * Returning 0 without contacting anything means a caller cannot tell this result apart from a
     * remote call that also returned 0.
     */
    @Override public int iqiyiPayment(int money, String roleId, String serverId, String userData, String cpOrderId) throws android.os.RemoteException
    {
      return 0;
    }
    @Override public int iqiyiChangeAccount() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public boolean isLogin() throws android.os.RemoteException
    {
      return false;
    }
    @Override public void initSliderBar() throws android.os.RemoteException
    {
    }
    @Override public void addLoginListener(RemoteLoginListener loginListener) throws android.os.RemoteException
    {
    }
    @Override public void addPaymentListener(RemotePayListener payListener) throws android.os.RemoteException
    {
    }
    /**
     * Callers of getQIYIInfo must handle null, because both this fallback and the wire format
     * allow it.
     */
    @Override public String getQIYIInfo() throws android.os.RemoteException
    {
      return null;
    }
    @Override public void initQQLogin(String appId, String unionAppId, String reserve) throws android.os.RemoteException
    {
    }
    @Override public void initWeChatLogin(String appId, String unionAppId) throws android.os.RemoteException
    {
    }
    @Override public void weChatOauthResp(BaseResponse resp) throws android.os.RemoteException
    {
    }
    @Override public void getQIYIInfoAsync(RemoteQIYIInfoCallBack callBack) throws android.os.RemoteException
    {
    }
    @Override public void getQIYIUserInfoRealTime(RemoteQIYIInfoCallBack callBack) throws android.os.RemoteException
    {
    }
    @Override public void setGameSDKForceUpdateCallBack(GameSDKForceUpdateCallBack sdkUpdateCallBack) throws android.os.RemoteException
    {
    }
    @Override public void onActivityResume() throws android.os.RemoteException
    {
    }
    @Override public void onActivityPause() throws android.os.RemoteException
    {
    }
    @Override public void onUpdateImage(GameFloatMenuCallBack callBack) throws android.os.RemoteException
    {
    }
    @Override public void setLanternCallBack(GameLanternCallBack callBack) throws android.os.RemoteException
    {
    }
    @Override public void setLanternNewsHasRead(String msgId) throws android.os.RemoteException
    {
    }
    @Override public void launchPushActivityWhenClickLantern(String url) throws android.os.RemoteException
    {
    }
    @Override public void openSideBar(int open, int clickPosition) throws android.os.RemoteException
    {
    }
    @Override public void onSDKExit(GameSDKExitCallBack callBack) throws android.os.RemoteException
    {
    }
    @Override public void launchFromGameCenter(boolean fromGameCenter) throws android.os.RemoteException
    {
    }
    @Override public void openCustomService() throws android.os.RemoteException
    {
    }
    @Override public void launchPhoneBindView(RemoteGameBindPhoneCallBack callBack) throws android.os.RemoteException
    {
    }
    @Override public void antiIndulge(String anticontent) throws android.os.RemoteException
    {
    }
    @Override public void hideThirdLoginType(boolean hidden) throws android.os.RemoteException
    {
    }
    @Override public void hideIqiyiLoginType(boolean hidden) throws android.os.RemoteException
    {
    }
    @Override public void setPersonalityColor(java.lang.String key, int personalityColor) throws android.os.RemoteException
    {
    }
    /**
     * Default is not backed by a binder, so asBinder yields null, and writeStrongBinder would send
     * a null reference if this object were passed across processes.
     */
    @Override public android.os.IBinder asBinder()
    {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.iqiyi.sdk.service.aidl.GamePlatformSDKService
  {
    /**
     * The descriptor is written first in every request and checked by enforceInterface on arrival.
     * It is also the key used by attachInterface and queryLocalInterface. If it differs between
     * the two sides, every call fails that check with a SecurityException.
     */
    private static final java.lang.String DESCRIPTOR = "com.iqiyi.sdk.service.aidl.GamePlatformSDKService";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR. That lets queryLocalInterface on this same binder
      // return the object directly, and same-process callers then skip parceling entirely.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.iqiyi.sdk.service.aidl.GamePlatformSDKService interface,
     * generating a proxy if needed.
     */
    public static com.iqiyi.sdk.service.aidl.GamePlatformSDKService asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a Proxy that wraps nothing, so the caller has to
      // check the result.
      if ((obj==null)) {
        return null;
      }
      // queryLocalInterface returns non-null only when the binder belongs to this process and was
      // attached under the same descriptor, as the Stub constructor does.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      // The instanceof test stops a local object of another type that was registered under the
      // same descriptor from being cast to this interface.
      if (((iin!=null)&&(iin instanceof com.iqiyi.sdk.service.aidl.GamePlatformSDKService))) {
        return ((com.iqiyi.sdk.service.aidl.GamePlatformSDKService)iin);
      }
      // The binder lives in another process, so the caller gets a Proxy that marshals each call. A
      // new Proxy is built on every call to asInterface, so keeping the returned object avoids
      // repeated allocation.
      return new com.iqiyi.sdk.service.aidl.GamePlatformSDKService.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // The Stub is its own binder, and that binder object is what a client receives and later
      // wraps with asInterface.
      return this;
    }
    /**
     * Runs on the service side for each incoming call. It selects the method by code, reads the
     * arguments in the exact order the matching Proxy method wrote them, calls this object, and
     * writes the no-exception marker followed by any result. Returning true tells the sender that
     * the code was handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      // Copied into a local so every case checks the same token that Proxy writes with
      // writeInterfaceToken.
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers a descriptor query from a peer without checking any token, so a caller can learn
        // which interface this binder serves.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_loadPlugin:
        {
          // Reads the token the Proxy wrote first and throws if it is not DESCRIPTOR. Only after
          // this step does the parcel position rest on the first real argument.
          data.enforceInterface(descriptor);
          java.lang.String gameid;
          gameid = data.readString();
          boolean _result = this.loadPlugin(gameid);
          // The marker has to come before the result, because Proxy calls readException before
          // readInt and would misread the reply if the order were reversed.
          reply.writeNoException();
          // The boolean crosses as an int: true becomes 1, and the Proxy maps any non-zero value
          // back to true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_initPlatform:
        {
          data.enforceInterface(descriptor);
          java.lang.String gameid;
          gameid = data.readString();
          com.iqiyi.sdk.service.aidl.RemoteGamePlatformInitListener listener;
          // The listener arrives as a binder and is wrapped as a callback interface, so calls on
          // it travel back to the client process.
          listener = RemoteGamePlatformInitListener.Stub.asInterface(data.readStrongBinder());
          // The orientation int is read after the binder, matching the write order string, binder,
          // int in Proxy.initPlatform.
          int orientation = data.readInt();
          int _result = this.initPlatform(gameid, listener,orientation);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_createRole:
        {
          data.enforceInterface(descriptor);
          java.lang.String serverId;
          serverId = data.readString();
          java.lang.String regional;
          regional = data.readString();
          java.lang.String role;
          role = data.readString();
          // All three arguments are strings, so a changed order on either side would not fail; the
          // values would just land in the wrong parameters. The order here is serverId, regional,
          // role.
          int _result = this.createRole(serverId, regional,role);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_enterGame:
        {
          data.enforceInterface(descriptor);
          java.lang.String serverId;
          serverId = data.readString();
          java.lang.String regional;
          regional = data.readString();
          java.lang.String role;
          role = data.readString();
          // enterGame uses the same three-string layout as createRole; only the transaction code
          // tells the two apart.
          int _result = this.enterGame(serverId, regional,role);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iqiyiUserLogin:
        {
          data.enforceInterface(descriptor);
          // No arguments follow the token, so the call carries nothing but the interface check.
          int _result = this.iqiyiUserLogin();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iqiyiUserLogout:
        {
          data.enforceInterface(descriptor);
          int _result = this.iqiyiUserLogout();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iqiyiPayment:
        {
          data.enforceInterface(descriptor);
          int money;
          money = data.readInt();
          java.lang.String roleId;
          roleId = data.readString();
          java.lang.String serverId;
          serverId = data.readString();
          java.lang.String userData;
          userData = data.readString();
          java.lang.String cpOrderId;
          cpOrderId = data.readString();
          // The parcel holds an int and four strings. For example, a call with money 600 and ids
          // "r1", "s1", "u", "o1" is written as 600, "r1", "s1", "u", "o1" and read back in that
          // same order here.
          int _result = this.iqiyiPayment(money, roleId, serverId, userData, cpOrderId);
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_iqiyiChangeAccount:
        {
          data.enforceInterface(descriptor);
          int _result = this.iqiyiChangeAccount();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_isLogin:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isLogin();
          reply.writeNoException();
          // The login state travels as 1 or 0, like the result of loadPlugin.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_initSliderBar:
        {
          data.enforceInterface(descriptor);
          // For a void method the reply carries only the no-exception marker, and the Proxy reads
          // nothing after it.
          this.initSliderBar();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addLoginListener:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.RemoteLoginListener loginListener;
          // The received listener wraps a binder owned by the caller's process, so the service can
          // call back into the client later.
          loginListener = RemoteLoginListener.Stub.asInterface(data.readStrongBinder());
          this.addLoginListener(loginListener);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_addPaymentListener:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.RemotePayListener payListener;
          // The payment listener is read the same way as the login listener, as a strong binder
          // wrapped by its own Stub.
          payListener = RemotePayListener.Stub.asInterface(data.readStrongBinder());
          this.addPaymentListener(payListener);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getQIYIInfo:
        {
          data.enforceInterface(descriptor);
          // The string result may be null; writeString and readString carry null through
          // unchanged.
          java.lang.String _result = this.getQIYIInfo();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_initQQLogin:
        {
          data.enforceInterface(descriptor);
          java.lang.String appId;
          appId = data.readString();
          java.lang.String unionAppId;
          unionAppId = data.readString();
          java.lang.String reserve;
          reserve = data.readString();
          // Three strings, in the order appId, unionAppId, reserve, as Proxy.initQQLogin writes
          // them.
          this.initQQLogin(appId, unionAppId, reserve);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_initWeChatLogin:
        {
          data.enforceInterface(descriptor);
          java.lang.String appId;
          appId = data.readString();
          java.lang.String unionAppId;
          unionAppId = data.readString();
          // Two strings, in the order appId, unionAppId.
          this.initWeChatLogin(appId, unionAppId);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_weChatOauthResp:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.BaseResponse resp;
          // An int marker comes before the object. A value of 0 means null was sent and nothing
          // else follows. Any other value means the object's own fields follow and CREATOR
          // rebuilds it from them.
          if ((0!=data.readInt())) {
            resp = com.iqiyi.sdk.service.aidl.BaseResponse.CREATOR.createFromParcel(data);
          }
          else {
            resp = null;
          }
          this.weChatOauthResp(resp);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getQIYIInfoAsync:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.RemoteQIYIInfoCallBack callBack;
          // The callback binder is kept only as an argument; any result is returned later through
          // calls on this callback.
          callBack = RemoteQIYIInfoCallBack.Stub.asInterface(data.readStrongBinder());
          this.getQIYIInfoAsync(callBack);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getQIYIUserInfoRealTime:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.RemoteQIYIInfoCallBack callBack;
          // Same layout as getQIYIInfoAsync, a single callback binder, but under its own code.
          callBack = RemoteQIYIInfoCallBack.Stub.asInterface(data.readStrongBinder());
          this.getQIYIUserInfoRealTime(callBack);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setGameSDKForceUpdateCallBack:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.GameSDKForceUpdateCallBack sdkUpdateCallBack;
          // The update callback arrives as a binder wrapped by its own Stub type.
          sdkUpdateCallBack = GameSDKForceUpdateCallBack.Stub.asInterface(data.readStrongBinder());
          this.setGameSDKForceUpdateCallBack(sdkUpdateCallBack);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onActivityResume:
        {
          data.enforceInterface(descriptor);
          // Carries no arguments, only the token; onActivityPause below has the same layout.
          this.onActivityResume();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onActivityPause:
        {
          data.enforceInterface(descriptor);
          this.onActivityPause();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onUpdateImage:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.GameFloatMenuCallBack callBack;
          // The float-menu callback is passed on as its wrapped interface.
          callBack = GameFloatMenuCallBack.Stub.asInterface(data.readStrongBinder());
          this.onUpdateImage(callBack);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setLanternCallBack:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.GameLanternCallBack callBack;
          // The lantern callback is read the same way as the other callback arguments.
          callBack = GameLanternCallBack.Stub.asInterface(data.readStrongBinder());
          this.setLanternCallBack(callBack);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setLanternNewsHasRead:
        {
          data.enforceInterface(descriptor);
          java.lang.String msgId;
          // A single string, which may be null.
          msgId = data.readString();
          this.setLanternNewsHasRead(msgId);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_launchPushActivityWhenClickLantern:
        {
          data.enforceInterface(descriptor);
          java.lang.String url;
          // A single string read from the request and passed to
          // launchPushActivityWhenClickLantern.
          url = data.readString();
          this.launchPushActivityWhenClickLantern(url);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_openSideBar:
        {
          data.enforceInterface(descriptor);
          // open is read first and clickPosition second, matching the writes in Proxy.openSideBar.
          int open = data.readInt();
          int clickPosition = data.readInt();
          this.openSideBar(open,clickPosition);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onSDKExit:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.GameSDKExitCallBack callBack;
          // The exit callback is read as a strong binder and wrapped before the call.
          callBack = GameSDKExitCallBack.Stub.asInterface(data.readStrongBinder());
          this.onSDKExit(callBack);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_launchFromGameCenter:
        {
          data.enforceInterface(descriptor);
          boolean fromGameCenter;
          // Any non-zero int counts as true; the Proxy sends exactly 1 or 0.
          fromGameCenter = 0!=data.readInt();
          this.launchFromGameCenter(fromGameCenter);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_openCustomService:
        {
          data.enforceInterface(descriptor);
          // No arguments; the reply again holds only the no-exception marker.
          this.openCustomService();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_launchPhoneBindView:
        {
          data.enforceInterface(descriptor);
          com.iqiyi.sdk.service.aidl.RemoteGameBindPhoneCallBack callBack;
          // The phone-bind callback is wrapped the same way as the other callback arguments.
          callBack = RemoteGameBindPhoneCallBack.Stub.asInterface(data.readStrongBinder());
          this.launchPhoneBindView(callBack);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_antiIndulge:
        {
          data.enforceInterface(descriptor);
          java.lang.String anticontent;
          // One string argument, passed through as read.
          anticontent = data.readString();
          this.antiIndulge(anticontent);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_hideThirdLoginType:
        {
          data.enforceInterface(descriptor);
          boolean hidden;
          // Booleans are decoded as "non-zero is true", the same as in launchFromGameCenter.
          hidden = 0!=data.readInt();
          this.hideThirdLoginType(hidden);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_hideIqiyiLoginType:
        {
          data.enforceInterface(descriptor);
          boolean hidden;
          // Same one-int layout as hideThirdLoginType; only the code differs.
          hidden = 0!=data.readInt();
          this.hideIqiyiLoginType(hidden);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setPersonalityColor:
        {
          data.enforceInterface(descriptor);
          java.lang.String key;
          key = data.readString();
          // The key string is read first, then the int colour.
          int color = data.readInt();
          this.setPersonalityColor(key,color);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Codes this switch does not list go to Binder's own handling, which answers a few
          // system codes and otherwise returns false. A Proxy treats that false as an unhandled
          // call and can fall back to the default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements com.iqiyi.sdk.service.aidl.GamePlatformSDKService
    {
      /**
       * The remote binder that every call is sent through; asBinder hands it out unchanged.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      /**
       * Not part of the interface; it returns the same token the methods write into each request.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      /**
       * Sends one string and reads back a boolean that was encoded as an int. This layout is
       * shared by every Proxy method: obtain two parcels, write the token and arguments, transact,
       * fall back if the call was unhandled, rethrow any remote exception, read the result, then
       * recycle.
       */
      @Override public boolean loadPlugin(java.lang.String gameid) throws android.os.RemoteException
      {
        // Parcels come from a shared pool, so both must be recycled in the finally block even when
        // transact or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          // The token must be written first, because onTransact calls enforceInterface before it
          // reads any argument.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(gameid);
          // false means the remote onTransact did not handle this code, for example when the
          // service side lacks this method.
          boolean _status = mRemote.transact(Stub.TRANSACTION_loadPlugin, _data, _reply, 0);
          // The fallback receives the original arguments and its answer is returned directly; the
          // finally block still recycles the parcels.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().loadPlugin(gameid);
          }
          // Rethrows an exception the service wrote into the reply; otherwise it consumes the
          // no-exception marker so that readInt sees the result.
          _reply.readException();
          // The result is read before the finally block, because reading a recycled parcel is not
          // allowed.
          _result = (0!=_reply.readInt());
        }
        finally {
          // Reply and request parcels are both returned to the pool here; neither may be touched
          // after this point.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int initPlatform(java.lang.String gameid, com.iqiyi.sdk.service.aidl.RemoteGamePlatformInitListener listener,int orientation) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(gameid);
          // A null listener is sent as a null binder, so the service receives no callback rather
          // than failing here.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          _data.writeInt(orientation);
          // Request layout: token, gameid, listener binder, orientation. The int reply is returned
          // as is.
          boolean _status = mRemote.transact(Stub.TRANSACTION_initPlatform, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().initPlatform(gameid, listener,orientation);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /**
       * Writes serverId, regional and role in that order, under code FIRST_CALL_TRANSACTION + 2.
       */
      @Override
      public int createRole(String serverId, String regional, String role) throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(serverId);
          _data.writeString(regional);
          _data.writeString(role);
          boolean _status = mRemote.transact(Stub.TRANSACTION_createRole, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().createRole(serverId, regional, role);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      /**
       * Same three-string request as createRole, sent under code FIRST_CALL_TRANSACTION + 3.
       */
      @Override
      public int enterGame(String serverId, String regional, String role) throws RemoteException {
        android.os.Parcel _data = android.os.Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(serverId);
          _data.writeString(regional);
          _data.writeString(role);
          boolean _status = mRemote.transact(Stub.TRANSACTION_enterGame, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().enterGame(serverId, regional, role);
          }
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

          /**
           * Sends only the token and returns the int the service wrote after the no-exception
           * marker.
           */
          @Override
          public int iqiyiUserLogin() throws RemoteException {
              android.os.Parcel _data = android.os.Parcel.obtain();
              Parcel _reply = Parcel.obtain();
              int _result;
              try {
                  _data.writeInterfaceToken(DESCRIPTOR);
                  boolean _status = mRemote.transact(Stub.TRANSACTION_iqiyiUserLogin, _data, _reply, 0);
                  if (!_status && getDefaultImpl() != null) {
                      return getDefaultImpl().iqiyiUserLogin();
                  }
                  _reply.readException();
                  _result = _reply.readInt();
              }
              finally {
                  _reply.recycle();
                  _data.recycle();
              }
              return _result;
          }

          /**
           * Same shape as iqiyiUserLogin, under the logout code.
           */
          @Override
          public int iqiyiUserLogout() throws RemoteException {
              android.os.Parcel _data = android.os.Parcel.obtain();
              Parcel _reply = Parcel.obtain();
              int _result;
              try {
                  _data.writeInterfaceToken(DESCRIPTOR);
                  boolean _status = mRemote.transact(Stub.TRANSACTION_iqiyiUserLogout, _data, _reply, 0);
                  if (!_status && getDefaultImpl() != null) {
                      return getDefaultImpl().iqiyiUserLogout();
                  }
                  _reply.readException();
                  _result = _reply.readInt();
              }
              finally {
                  _reply.recycle();
                  _data.recycle();
              }
              return _result;
          }

        /**
         * The int money goes before the four strings. The order has to match the reads in
         * onTransact because the four strings cannot be told apart on the wire.
         */
        @Override
        public int iqiyiPayment(int money, String roleId,String serverId,String userData,String cpOrderId) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(money);
                _data.writeString(roleId);
                _data.writeString(serverId);
                _data.writeString(userData);
                _data.writeString(cpOrderId);
                boolean _status = mRemote.transact(Stub.TRANSACTION_iqiyiPayment, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().iqiyiPayment(money,roleId,serverId,userData,cpOrderId);
                }
                _reply.readException();
                _result = _reply.readInt();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        /**
         * Sends only the token and returns the service's int result.
         */
        @Override
        public int iqiyiChangeAccount() throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            int _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_iqiyiChangeAccount, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().iqiyiChangeAccount();
                }
                _reply.readException();
                _result = _reply.readInt();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        /**
         * The reply int is mapped back with "non-zero is true".
         */
        @Override
        public boolean isLogin() throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_isLogin, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().isLogin();
                }
                _reply.readException();
                _result = (0!=_reply.readInt());
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        /**
         * Even though nothing is returned, the call still waits for the reply and calls
         * readException, so a failure on the service side surfaces here.
         */
        @Override
        public void initSliderBar() throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_initSliderBar, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().initSliderBar();
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * For a listener that is a local Stub, asBinder is the Stub itself, and the service
         * receives a proxy that calls back into this process.
         */
        @Override
        public void addLoginListener(RemoteLoginListener loginListener) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder((loginListener != null) ? loginListener.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_addLoginListener, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().addLoginListener(loginListener);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Same binder-passing pattern as addLoginListener.
         */
        @Override
        public void addPaymentListener(RemotePayListener payListener) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder((payListener != null) ? payListener.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_addPaymentListener, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().addPaymentListener(payListener);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Returns whatever string the service wrote, and that string may be null.
         */
        @Override
        public String getQIYIInfo() throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            String _result;
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_getQIYIInfo, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    return getDefaultImpl().getQIYIInfo();
                }
                _reply.readException();
                _result = _reply.readString();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
            return _result;
        }

        /**
         * Three strings sent in the order appId, unionAppId, reserve.
         */
        @Override
        public void initQQLogin(String appId, String unionAppId, String reserve) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(appId);
                _data.writeString(unionAppId);
                _data.writeString(reserve);
                boolean _status = mRemote.transact(Stub.TRANSACTION_initQQLogin, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().initQQLogin(appId, unionAppId,reserve);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Two strings sent in the order appId, unionAppId.
         */
        @Override
        public void initWeChatLogin(String appId, String unionAppId) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(appId);
                _data.writeString(unionAppId);
                boolean _status = mRemote.transact(Stub.TRANSACTION_initWeChatLogin, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().initWeChatLogin(appId,unionAppId);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The object is preceded by a 1 marker and followed by its own fields, or replaced by a
         * single 0 when it is null. onTransact reads the marker to decide between these two cases.
         */
        @Override
        public void weChatOauthResp(BaseResponse resp) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                if (resp != null) {
                    _data.writeInt(1);
                    resp.writeToParcel(_data, 0);
                }
                else {
                    _data.writeInt(0);
                }
                boolean _status = mRemote.transact(Stub.TRANSACTION_weChatOauthResp, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().weChatOauthResp(resp);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The data comes back later through the callback. This call returns as soon as the service
         * method itself returns.
         */
        public void getQIYIInfoAsync(RemoteQIYIInfoCallBack callBack) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_getQIYIInfoAsync, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().getQIYIInfoAsync(callBack);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Same request shape as getQIYIInfoAsync, sent under its own code.
         */
        public void getQIYIUserInfoRealTime(RemoteQIYIInfoCallBack callBack) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder(callBack != null ? callBack.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_getQIYIUserInfoRealTime, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().getQIYIUserInfoRealTime(callBack);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * A null callback is sent as a null binder.
         */
        @Override
        public void setGameSDKForceUpdateCallBack(GameSDKForceUpdateCallBack sdkUpdateCallBack) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder((sdkUpdateCallBack != null) ? sdkUpdateCallBack.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_setGameSDKForceUpdateCallBack, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().setGameSDKForceUpdateCallBack(sdkUpdateCallBack);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends only the token; onActivityPause follows the same shape.
         */
        @Override
        public void onActivityResume() throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_onActivityResume, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().onActivityResume();
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends only the token and waits for the service to acknowledge.
         */
        @Override
        public void onActivityPause() throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_onActivityPause, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().onActivityPause();
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Passes the float-menu callback as a binder, or null.
         */
        @Override
        public void onUpdateImage(GameFloatMenuCallBack callBack) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_onUpdateImage, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().onUpdateImage(callBack);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Passes the lantern callback as a binder, or null.
         */
        @Override
        public void setLanternCallBack(GameLanternCallBack callBack) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_setLanternCallBack, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().setLanternCallBack(callBack);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends one string under code FIRST_CALL_TRANSACTION + 23.
         */
        @Override
        public void setLanternNewsHasRead(String msgId) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(msgId);
                boolean _status = mRemote.transact(Stub.TRANSACTION_setLanternNewsHasRead, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().setLanternNewsHasRead(msgId);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends one string, which may be null, under code FIRST_CALL_TRANSACTION + 24.
         */
        @Override
        public void launchPushActivityWhenClickLantern(String url) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(url);
                boolean _status = mRemote.transact(Stub.TRANSACTION_launchPushActivityWhenClickLantern, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().launchPushActivityWhenClickLantern(url);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Two ints, written open first and clickPosition second.
         */
        @Override
        public void openSideBar(int open,int clickPosition) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(open);
                _data.writeInt(clickPosition);
                boolean _status = mRemote.transact(Stub.TRANSACTION_openSideBar, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().openSideBar(open,clickPosition);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Passes the exit callback as a binder, or null.
         */
        @Override
        public void onSDKExit(GameSDKExitCallBack callBack) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_onSDKExit, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().onSDKExit(callBack);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * true is written as 1 and false as 0.
         */
        @Override
        public void launchFromGameCenter(boolean fromGameCenter) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(((fromGameCenter)?(1):(0)));
                boolean _status = mRemote.transact(Stub.TRANSACTION_launchFromGameCenter, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().launchFromGameCenter(fromGameCenter);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends only the token under code FIRST_CALL_TRANSACTION + 28.
         */
        @Override
        public void openCustomService() throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                boolean _status = mRemote.transact(Stub.TRANSACTION_openCustomService, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().openCustomService();
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Passes the phone-bind callback as a binder, or null.
         */
        @Override
        public void launchPhoneBindView(RemoteGameBindPhoneCallBack callBack) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeStrongBinder((callBack != null) ? callBack.asBinder() : null);
                boolean _status = mRemote.transact(Stub.TRANSACTION_launchPhoneBindView, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().launchPhoneBindView(callBack);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Sends one string under code FIRST_CALL_TRANSACTION + 30.
         */
        @Override
        public void antiIndulge(String anticontent) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(anticontent);
                boolean _status = mRemote.transact(Stub.TRANSACTION_antiIndulge, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().antiIndulge(anticontent);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The flag crosses as 1 or 0.
         */
        @Override
        public void hideThirdLoginType(boolean hidden) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(((hidden)?(1):(0)));
                boolean _status = mRemote.transact(Stub.TRANSACTION_hideThirdLoginType, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().hideThirdLoginType(hidden);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * Same encoding as hideThirdLoginType, sent under code FIRST_CALL_TRANSACTION + 32.
         */
        @Override
        public void hideIqiyiLoginType(boolean hidden) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeInt(((hidden)?(1):(0)));
                boolean _status = mRemote.transact(Stub.TRANSACTION_hideIqiyiLoginType, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().hideIqiyiLoginType(hidden);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }

        /**
         * The key string goes before the int, matching the reads in onTransact.
         */
        @Override
        public void setPersonalityColor(String key, int personalityColor) throws RemoteException {
            android.os.Parcel _data = android.os.Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeString(key);
                _data.writeInt(personalityColor);
                boolean _status = mRemote.transact(Stub.TRANSACTION_setPersonalityColor, _data, _reply, 0);
                if (!_status && getDefaultImpl() != null) {
                    getDefaultImpl().setPersonalityColor(key,personalityColor);
                    return;
                }
                _reply.readException();
            }
            finally {
                _reply.recycle();
                _data.recycle();
            }
        }
      /**
       * A single static fallback shared by every Proxy in the process. It is public, so it can be
       * assigned directly, which bypasses the set-once check in setDefaultImpl.
       */
      public static com.iqiyi.sdk.service.aidl.GamePlatformSDKService sDefaultImpl;
    }
    /**
     * FIRST_CALL_TRANSACTION is 1, so these codes run from 1 for loadPlugin to 34 for
     * setPersonalityColor. Renumbering or reordering them without updating the other process
     * routes calls to the wrong method.
     */
    static final int TRANSACTION_loadPlugin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_initPlatform = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_createRole = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_enterGame = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_iqiyiUserLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_iqiyiUserLogout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_iqiyiPayment = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_iqiyiChangeAccount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_isLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_initSliderBar = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_addLoginListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_addPaymentListener = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_getQIYIInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_initQQLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_initWeChatLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_weChatOauthResp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_getQIYIInfoAsync = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_getQIYIUserInfoRealTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    static final int TRANSACTION_setGameSDKForceUpdateCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 18);
    static final int TRANSACTION_onActivityResume = (android.os.IBinder.FIRST_CALL_TRANSACTION + 19);
    static final int TRANSACTION_onActivityPause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 20);
    static final int TRANSACTION_onUpdateImage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 21);
    static final int TRANSACTION_setLanternCallBack = (android.os.IBinder.FIRST_CALL_TRANSACTION + 22);
    static final int TRANSACTION_setLanternNewsHasRead = (android.os.IBinder.FIRST_CALL_TRANSACTION + 23);
    static final int TRANSACTION_launchPushActivityWhenClickLantern = (android.os.IBinder.FIRST_CALL_TRANSACTION + 24);
    static final int TRANSACTION_openSideBar = (android.os.IBinder.FIRST_CALL_TRANSACTION + 25);
    static final int TRANSACTION_onSDKExit = (android.os.IBinder.FIRST_CALL_TRANSACTION + 26);
    static final int TRANSACTION_launchFromGameCenter = (android.os.IBinder.FIRST_CALL_TRANSACTION + 27);
    static final int TRANSACTION_openCustomService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 28);
    static final int TRANSACTION_launchPhoneBindView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 29);
    static final int TRANSACTION_antiIndulge = (android.os.IBinder.FIRST_CALL_TRANSACTION + 30);
    static final int TRANSACTION_hideThirdLoginType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 31);
    static final int TRANSACTION_hideIqiyiLoginType = (android.os.IBinder.FIRST_CALL_TRANSACTION + 32);
    static final int TRANSACTION_setPersonalityColor = (android.os.IBinder.FIRST_CALL_TRANSACTION + 33);

    /**
     * Accepts only the first non-null implementation. It returns true when that implementation was
     * stored, and false when impl is null or a fallback is already set.
     */
    public static boolean setDefaultImpl(com.iqiyi.sdk.service.aidl.GamePlatformSDKService impl) {
        if (Proxy.sDefaultImpl == null && impl != null) {
            Proxy.sDefaultImpl = impl;
            return true;
        }
        return false;
    }

      /**
       * Get the default implementation of GamePlatformSDKService.
       *
       */
    public static com.iqiyi.sdk.service.aidl.GamePlatformSDKService getDefaultImpl() {
        // May return null, and every Proxy method checks for that before it uses the fallback.
        return Proxy.sDefaultImpl;
    }
  }
  /**
   * Travels as code 1 with one string; the boolean result comes back as an int.
   */
  public boolean loadPlugin(java.lang.String gameid) throws android.os.RemoteException;
  /**
   * Travels as code 2 with a string, a listener binder and an int.
   */
  public int initPlatform(java.lang.String gameid, com.iqiyi.sdk.service.aidl.RemoteGamePlatformInitListener listener, int orientation) throws android.os.RemoteException;

  /**
   * Code 3, with three strings; the int result is returned unchanged.
   */
  public int createRole(String serverId, String regional, String role) throws android.os.RemoteException;

  /**
   * Code 4, with the same three-string layout as createRole.
   */
  public int enterGame(String serverId, String regional, String role) throws android.os.RemoteException;

  /**
   * Code 5, with no arguments and an int result.
   */
  public int iqiyiUserLogin() throws android.os.RemoteException;

  /**
   * Code 6, with no arguments and an int result.
   */
  public int iqiyiUserLogout() throws android.os.RemoteException;
  /**
   * Code 7, with one int followed by four strings.
   */
  public int iqiyiPayment(int money,String roleId,String serverId,String userData,String cpOrderId) throws android.os.RemoteException;
  /**
   * Code 8, with no arguments and an int result.
   */
  public int iqiyiChangeAccount() throws android.os.RemoteException;

  /**
   * Code 9; the result crosses as 1 or 0.
   */
  public boolean isLogin() throws android.os.RemoteException;
  /**
   * Code 10, with no arguments and no result beyond the exception marker.
   */
  public void initSliderBar() throws android.os.RemoteException;

  /**
   * Code 11, with the listener carried as a strong binder.
   */
  public void addLoginListener(RemoteLoginListener loginListener) throws android.os.RemoteException;

  /**
   * Code 12, with the listener carried as a strong binder.
   */
  public void addPaymentListener(RemotePayListener payListener) throws android.os.RemoteException;

  /**
   * Code 13; the string result may be null.
   */
  public String getQIYIInfo() throws android.os.RemoteException;

  /**
   * Code 14, with three strings.
   */
  public void initQQLogin(String appId,String unionAppId,String reserve) throws android.os.RemoteException;

  /**
   * Code 15, with two strings.
   */
  public void initWeChatLogin(String appId,String unionAppId) throws android.os.RemoteException;

  /**
   * Code 16; the argument is a 0 or 1 marker, and the object's fields follow only when the marker
   * is 1.
   */
  public void weChatOauthResp(BaseResponse resp) throws android.os.RemoteException;

  /**
   * Code 17, with one callback binder.
   */
  public void getQIYIInfoAsync(RemoteQIYIInfoCallBack callBack) throws android.os.RemoteException;

  /**
   * Code 18, with one callback binder.
   */
  public void getQIYIUserInfoRealTime(RemoteQIYIInfoCallBack callBack) throws android.os.RemoteException;

  /**
   * Code 19, with one callback binder.
   */
  public void setGameSDKForceUpdateCallBack(GameSDKForceUpdateCallBack sdkUpdateCallBack) throws android.os.RemoteException;

  /**
   * Code 20, with no arguments.
   */
  public void onActivityResume()  throws android.os.RemoteException;

  /**
   * Code 21, with no arguments.
   */
  public void onActivityPause()  throws android.os.RemoteException;

  /**
   * Code 22, with one callback binder.
   */
  public void onUpdateImage(GameFloatMenuCallBack callBack) throws android.os.RemoteException;

  /**
   * Code 23, with one callback binder.
   */
  public void setLanternCallBack(GameLanternCallBack callBack) throws android.os.RemoteException;

  /**
   * Code 24, with one string.
   */
  public void setLanternNewsHasRead(String msgId) throws android.os.RemoteException;

  /**
   * Code 25, with one string.
   */
  public void launchPushActivityWhenClickLantern(String url) throws android.os.RemoteException;

  /**
   * Code 26, with two ints in the order open, clickPosition.
   */
  public void openSideBar(int open,int clickPosition) throws android.os.RemoteException;

  /**
   * Code 27, with one callback binder.
   */
  public void onSDKExit(GameSDKExitCallBack callBack) throws android.os.RemoteException;

  /**
   * Code 28, with the flag sent as 1 or 0.
   */
  public void launchFromGameCenter(boolean fromGameCenter) throws android.os.RemoteException;

  /**
   * Code 29, with no arguments.
   */
  public void openCustomService() throws android.os.RemoteException;

  /**
   * Code 30, with one callback binder.
   */
  public void launchPhoneBindView(RemoteGameBindPhoneCallBack callBack) throws android.os.RemoteException;

  /**
   * Code 31, with one string.
   */
  public void antiIndulge(String anticontent) throws android.os.RemoteException;

  /**
   * Code 32, with the flag sent as 1 or 0.
   */
  public void hideThirdLoginType(boolean hidden) throws android.os.RemoteException;

  /**
   * Code 33, with the flag sent as 1 or 0.
   */
  public void hideIqiyiLoginType(boolean hidden) throws android.os.RemoteException;

  /**
   * Code 34, with a string followed by an int.
   */
  public void setPersonalityColor(java.lang.String key,int color) throws android.os.RemoteException;
}
