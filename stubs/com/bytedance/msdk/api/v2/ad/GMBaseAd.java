// Stand-in for the mediation ad SDK (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;

/**
 * What every ad object shares: a load that succeeds for a non-empty code id, isReady after it,
 * and results posted to the main thread, never returned at once.
 */
public abstract class GMBaseAd {
    protected final Context context;
    protected final String codeId;
    private boolean ready;

    protected GMBaseAd(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    protected void load(Runnable loaded, Runnable failed) {
        post(() -> {
            ready = !TextUtils.isEmpty(codeId);
            (ready ? loaded : failed).run();
        });
    }

    protected AdError loadError() {
        return new AdError(1, "code id is empty");
    }

    /**
     * Posts each step in order; a shown ad is used up.
     */
    protected void play(Runnable... steps) {
        ready = false;
        for (Runnable step : steps) {
            post(step);
        }
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * The ad's picture: a solid block with its kind written on it.
     */
    protected View placeholder(String label, int color) {
        TextView view = new TextView(context);
        view.setText(label + " " + codeId);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }

    /**
     * 0: the stand-in fills the ad itself, through no network.
     */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    public String getAdNetworkRitId() {
        return codeId;
    }

    public String getPreEcpm() {
        return "0";
    }
}
