package com.iqiyi.sdk.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iqiyi.sdk.platform.GamePlatform;
import com.iqiyi.sdk.service.aidl.LanternNewsModel;
import com.selnorio.plugin.utils.CPResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The news lantern: a strip at the top of the game activity showing one news item at a time. A tap
 * marks it read, opens its link and shows the next.
 */
public class FloatLanternToast {

    /**
     * true while the strip is on screen.
     */
    public static boolean mShowMsgBoxToast = false;

    private static FloatLanternToast instance;

    private Activity activity;
    private final List<LanternNewsModel> models = new ArrayList<LanternNewsModel>();
    private TextView toastView;

    /**
     * @param models news to show next, or null to keep those already queued
     */
    public static FloatLanternToast getInstance(Activity activity, List<LanternNewsModel> models) {
        if (instance == null) {
            instance = new FloatLanternToast();
        }
        if (instance.activity != activity) {
            instance.dismiss();
            instance.activity = activity;
        }
        if (models != null) {
            instance.models.clear();
            instance.models.addAll(models);
        }
        return instance;
    }

    public static void showLanternToast(Activity activity, List<LanternNewsModel> models) {
        getInstance(activity, models).show();
    }

    private void show() {
        if (models.isEmpty()) {
            dismiss();
            return;
        }
        if (toastView == null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            toastView = (TextView) LayoutInflater.from(activity).inflate(CPResourceUtil.getLayoutId(activity, "iqiyi_lantern_toast"), content, false);
            toastView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            toastView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LanternNewsModel model = models.remove(0);
                    GamePlatform.getInstance().setLanternNewsHasRead(model.msgId);
                    if (!TextUtils.isEmpty(model.url)) {
                        GamePlatform.getInstance().launchPushActivityWhenClickLantern(model.url);
                    }
                    show();
                }
            });
            content.addView(toastView);
        }
        toastView.setText(models.get(0).content);
        mShowMsgBoxToast = true;
    }

    /**
     * Takes the strip off the screen; queued news stay for the next show.
     */
    public void dismiss() {
        if (toastView != null && toastView.getParent() != null) {
            ((ViewGroup) toastView.getParent()).removeView(toastView);
        }
        toastView = null;
        mShowMsgBoxToast = false;
    }

    /**
     * Takes the strip off the screen and drops the queued news.
     */
    public void dismissWithNoMsg() {
        models.clear();
        dismiss();
    }
}
