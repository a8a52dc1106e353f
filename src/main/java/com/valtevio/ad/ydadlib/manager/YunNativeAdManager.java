package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.valtevio.ad.ydadlib.OnNativeAdListener;
import com.valtevio.ad.ydadlib.R;
import com.valtevio.ad.ydadlib.poly.utils.AdPositionManager;
import com.valtevio.ad.ydadlib.poly.utils.YunLogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Native ads: one loaded ad kept per position (feed ids first, then native banner ids), rendered
 * by NativeRender into a container laid over the activity (at the bottom, full width, when no
 * layout is given), with a close button. One native ad shows at a time.
 */
public class YunNativeAdManager {
    private static final YunNativeAdManager sInstance = new YunNativeAdManager();

    private final Map<String, GMNativeAd> mLoadedAds = new HashMap<>();
    private boolean mButtonVisible = true;
    private FrameLayout mContainer;
    private View mCloseView;
    private GMNativeAd mShowingAd;
    private OnNativeAdListener mListener;

    public static YunNativeAdManager getInstance() {
        return sInstance;
    }

    public void setNativeButtonVisible(boolean visible) {
        mButtonVisible = visible;
        if (mCloseView != null) {
            mCloseView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Loads the position's ad; showImmediatly shows it at once, else it waits for a show call. A
     * failed load reports onAdDissmiss.
     */
    public void loadNativeAd(Activity activity, String positionId, FrameLayout.LayoutParams lp, boolean closeable,
                             boolean showImmediatly, OnNativeAdListener listener) {
        String codeId = AdPositionManager.instance().getNextCodeId(12, positionId);
        if (TextUtils.isEmpty(codeId)) {
            codeId = AdPositionManager.instance().getNextCodeId(14, positionId);
        }
        YunLogUtils.i("native code id:" + codeId);
        new GMUnifiedNativeAd(activity, codeId).loadAd(new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                mLoadedAds.put(positionId, ads.get(0));
                if (showImmediatly) {
                    setNativeButtonVisible(closeable);
                    show(activity, lp, positionId, listener);
                }
            }

            @Override
            public void onAdLoadedFail(AdError error) {
                YunLogUtils.i("native load failed:" + error);
                if (listener != null) {
                    listener.onAdDissmiss();
                }
            }
        });
    }

    /**
     * Shows the loaded ad, or loads one and shows it; the close button follows closeable.
     */
    public void showNativeAd(Activity activity, FrameLayout.LayoutParams lp, String positionId, boolean closeable,
                             String iconUrl, OnNativeAdListener listener) {
        setNativeButtonVisible(closeable);
        showNativeAd(activity, lp, positionId, true, listener);
    }

    /**
     * Shows the loaded ad; without one, loads it, showing it when it arrives if immediatly.
     */
    public void showNativeAd(Activity activity, FrameLayout.LayoutParams lp, String positionId, boolean immediatly,
                             OnNativeAdListener listener) {
        if (mLoadedAds.containsKey(positionId)) {
            show(activity, lp, positionId, listener);
        } else {
            loadNativeAd(activity, positionId, lp, mButtonVisible, immediatly, listener);
        }
    }

    private void show(Activity activity, FrameLayout.LayoutParams lp, String positionId, OnNativeAdListener listener) {
        hideNativeAd(activity);
        GMNativeAd ad = mLoadedAds.remove(positionId);
        NativeRender render = new NativeRender(activity);
        render.setTTNativeAdListner(new GMNativeAdListener() {
            @Override
            public void onRenderSuccess() {
                render.addAdView(ad.getExpressView(), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onAdShow() {
                YunAdManager.instance().updateCurrentShowCount(positionId);
                YunAdManager.instance().updateLastDisplayTime(positionId);
            }
        });
        render.renderAdView(ad);
        View adView = render.getAdView();
        if (adView == null) {
            if (listener != null) {
                listener.onAdDissmiss();
            }
            return;
        }
        mShowingAd = ad;
        mListener = listener;
        mContainer = new FrameLayout(activity);
        mContainer.addView(adView);
        TextView close = new TextView(activity);
        close.setText(R.string.yun_native_ad_close);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> hideNativeAd(activity));
        mCloseView = close;
        mContainer.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setNativeButtonVisible(mButtonVisible);
        activity.addContentView(mContainer, lp != null ? lp : new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Takes the shown ad off the activity and reports onAdDissmiss.
     */
    public void hideNativeAd(Activity activity) {
        if (mContainer == null) {
            return;
        }
        removeContainer();
        if (mListener != null) {
            mListener.onAdDissmiss();
        }
    }

    private void removeContainer() {
        if (mContainer != null && mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        if (mShowingAd != null) {
            mShowingAd.destroy();
        }
        mContainer = null;
        mCloseView = null;
        mShowingAd = null;
    }

    /**
     * A shown native ad is a still view and keeps showing across pause and resume.
     */
    public void onActivityPause(Activity activity) {
        YunLogUtils.i("native onActivityPause");
    }

    public void onActivityResume(Activity activity) {
        YunLogUtils.i("native onActivityResume");
    }

    /**
     * The activity's ads go with it: the shown one and those loaded for it.
     */
    public void onActivityDestroy(Activity activity) {
        removeContainer();
        for (GMNativeAd ad : mLoadedAds.values()) {
            ad.destroy();
        }
        mLoadedAds.clear();
    }
}
