package com.valtevio.ad.ydadlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.valtevio.ad.ydadlib.network.YunData;
import com.valtevio.ad.ydadlib.poly.utils.AdPositionManager;

/**
 * Full-screen splash: loads the position's splash ad through the mediation SDK with
 * SplashLoadCallback, shows it, and closes when it is dismissed, fails or times out. The data and
 * the listener are handed over in statics, where SplashLoadCallback reads them.
 */
public class YunSplashActivity extends Activity {
    private static final String EXTRA_POSITION_ID = "position_id";

    static OnSplashAdListener sListener;
    static GMSplashAd sTTSplashAd;
    private static YunData sYunData;

    private FrameLayout mContainer;

    /**
     * adNetworkType, appId, appKey and slotId name a fallback network for a load made before the
     * mediation config arrives; the splash loads without one.
     */
    public static void startSplashActivity(Activity activity, YunData data, String positionId, int adNetworkType,
                                           String appId, String appKey, String slotId, OnSplashAdListener listener) {
        sYunData = data;
        sListener = listener;
        activity.startActivity(new Intent(activity, YunSplashActivity.class).putExtra(EXTRA_POSITION_ID, positionId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainer = new FrameLayout(this);
        setContentView(mContainer);
        final String positionId = getIntent().getStringExtra(EXTRA_POSITION_ID);
        // The id the manager checked before starting this activity.
        sTTSplashAd = new GMSplashAd(this, AdPositionManager.instance().getCurrentCodeId(1, positionId));
        sTTSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                sYunData.updateCurrentShowCount(positionId);
                sYunData.updateLastDisplayTime(positionId);
            }

            @Override
            public void onAdDismiss() {
                goToMainActivity();
            }
        });
        sTTSplashAd.loadAd(new SplashLoadCallback(this));
    }

    void showSplashAd() {
        sTTSplashAd.showAd(mContainer);
    }

    /**
     * Closes the splash, uncovering the activity that started it.
     */
    void goToMainActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        sTTSplashAd.destroy();
        super.onDestroy();
    }
}
