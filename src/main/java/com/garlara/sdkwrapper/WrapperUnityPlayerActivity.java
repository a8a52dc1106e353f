/*
 * Passes each lifecycle step, new intent, activity result and key press of the Unity player
 * activity on to SDKWrapper, and starts SDKWrapper's setup on creation. When the permission
 * request made with REQUEST_CODE_PERMISSION returns, it records that the request was made, closes
 * a privacy description screen that is in front, and initialises SDKHelper.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity base: forwards its lifecycle to SDKWrapper, starts SDKWrapper.initSDK, and
 * is told the init result as an SDKWrapper.OnInitListener.
 */
public class WrapperUnityPlayerActivity extends UnityPlayerActivity implements SDKWrapper.OnInitListener {
    /**
     * The request code SDKWrapper.requestPermission asks with.
     */
    static final int REQUEST_CODE_PERMISSION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.onCreate();
        // Runs on every creation of this activity, after the lifecycle forward.
        SDKWrapper.initSDK();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        // SDKWrapper is told before super.onDestroy, the reverse of the other callbacks, so it
        // runs while the activity is not yet torn down.
        SDKWrapper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true from SDKWrapper consumes the key, so the Unity player never sees it; false lets
        // the default handling run.
        if (SDKWrapper.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Whatever the user answered, the request is recorded so it is not asked again, the
     * permission explanation shown with it closes, and the SDK is initialised.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code gets only the default handling.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            Utils.saveRequestedPerm(this);
            Activity top = WrapperApplicationManager.getInstance().getCurrentActivity();
            // instanceof is false for null, so with no live activity the finish is skipped.
            if (top instanceof PrivacyDescriptionActivity) {
                top.finish();
            }
            // Runs whether or not any permission was granted, since grantResults is never read.
            SDKHelper.initSDK();
        }
    }

    @Override
    public void onSuccess() {
        // Both init callbacks only log, so neither result triggers any further action.
        LogUtils.i("SDKWrapper init success");
    }

    @Override
    public void onFailure() {
        LogUtils.i("SDKWrapper init failure");
    }
}
