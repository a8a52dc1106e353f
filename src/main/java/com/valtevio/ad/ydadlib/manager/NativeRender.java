/*
 * Builds an Android view for a GMNativeAd from the mediation SDK and keeps the result. Callers set
 * the dislike, native-ad and video listeners first, then call renderAdView, which runs createView
 * and stores the view that getAdView returns. For express ads, the inflated layout supplies the
 * frame that addAdView later fills. For other ads, the layout is picked by image mode.
 */
package com.valtevio.ad.ydadlib.manager;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.valtevio.ad.ydadlib.R;
import com.valtevio.ad.ydadlib.poly.utils.YunLogUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeRender {
    private Context mContext;
    private View mAdView;
    private List<View> mClickView = new ArrayList<>();

    private List<View> mClickDownloadDirectViews = new ArrayList<>();

    private GMDislikeCallback mTTDislikeCallback;
    private GMNativeAdListener mTTNativeExpressAdListener;
    private GMVideoListener mTTVideoListener;
    /**
     * Assigned only in getExpressAdView; addAdView dereferences it, so an express ad must have
     * been rendered before addAdView is called.
     */
    private FrameLayout mContainer;
    private View mCloseView;

    public NativeRender(Context context) {
        this.mContext = context;
    }

    public View createView(GMNativeAd ad) {
        View adView = null;
        // The express check comes first, so the image mode is read only for non-express ads.
        boolean isExpressAd = ad.isExpressAd();
        YunLogUtils.i("is express ad:" + isExpressAd);
        if (isExpressAd) {
            adView = getExpressAdView(ad);
        } else {
            // A mode that matches no case, for example 1, leaves adView null.
            int adImageMode = ad.getAdImageMode();
            // image mode values as reported by the ad SDK
            switch (adImageMode) {
                case 2:
                    adView = getSmallAdView(ad);
                    break;
                case 3:
                    adView = getLargeAdView(ad);
                    break;
                case 16:
                    adView = getVerticalAdView(ad);
                    break;
                case 5:
                case 15:
                    adView = getVideoView(ad);
                    break;
                case 4:
                    adView = getGroupAdView(ad);
                    break;
            }
        }

        return adView;
    }

    public View getAdView() {
        return mAdView;
    }


    public void renderAdView(final GMNativeAd ad) {
        // Each call replaces the previously stored view, so getAdView always reflects the latest
        // ad passed here.
        mAdView = createView(ad);
        YunLogUtils.i("render ad view:" + mAdView);
    }

    public void setDislikeCallback(GMDislikeCallback callback) {
        mTTDislikeCallback = callback;
    }

    public void setTTNativeAdListner(GMNativeAdListener listener) {
        mTTNativeExpressAdListener = listener;
    }

    public void setTTVideoListener(GMVideoListener listener) {
        mTTVideoListener = listener;
    }

    public void addAdView(View view, FrameLayout.LayoutParams params) {
        YunLogUtils.i("addAdView");
        // Clearing first means repeated calls leave only the newest view in the container instead
        // of stacking them.
        mContainer.removeAllViews();
        mContainer.addView(view, params);
    }


    //只有配置渲染是才会走此处
    private View getExpressAdView(GMNativeAd ad) {
        // Inflated with a null parent, so the layout params are decided by whoever attaches the
        // returned view.
        View expressView = LayoutInflater.from(mContext).inflate(R.layout.yun_native_ad_native_express, null);
        mContainer = expressView.findViewById(R.id.yun_native_ad_iv_express);
        // The listener fields are read at this point, so setters called after renderAdView do not
        // reach this ad. Any exception is logged and the layout is still returned. This includes
        // the ClassCastException raised when mContext is not an Activity.
        try {
            //dislike设置
            if (ad.hasDislike()) {
                ad.setDislikeCallback((Activity)mContext,mTTDislikeCallback);
            }
            ad.setNativeAdListener(mTTNativeExpressAdListener);
            ad.setVideoListener(mTTVideoListener);
            // Render runs after the listeners are attached so that its callbacks reach them.
            ad.render();
        } catch (Exception e) {
            YunLogUtils.e("",e);
        }

        return expressView;
    }


    //小图模式
    private View getSmallAdView(GMNativeAd ad) {
        View adView = LayoutInflater.from(mContext).inflate(R.layout.yun_native_ad_small_pic, null);

        return adView;
    }

    //竖图模式
    private View getVerticalAdView(GMNativeAd ad) {
        LayoutInflater.from(mContext).inflate(R.layout.yun_native_ad_vertical_pic, null);
        return null;
    }

    //视频模式
    private View getVideoView(GMNativeAd ad) {
        LayoutInflater.from(mContext).inflate(R.layout.yun_native_ad_large_video, null);

        return null;
    }

    //组图模式
    private View getGroupAdView(GMNativeAd ad) {
        LayoutInflater.from(mContext).inflate(R.layout.yun_native_ad_group_pic, null);
        return null;
    }

    //大图模式
    private View getLargeAdView(GMNativeAd ad) {
        LayoutInflater.from(mContext).inflate(R.layout.yun_native_ad_large_pic, null);
        return null;
    }

}
