package com.iqiyi.sdk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iqiyi.sdk.platform.GamePlatform;
import com.selnorio.plugin.utils.CPResourceUtil;
import com.selnorio.plugin.utils.GameConstants;
import com.selnorio.plugin.utils.GameLog;

/**
 * The float button over the game activity. A tap opens the SDK's side bar; the service picks its
 * icon (GameConstants.IQIYI_IMGS by index).
 */
public class SmallFloatMenu {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    private static SmallFloatMenu instance;

    /**
     * true while the account is being changed; taps are ignored until the bar is shown again.
     */
    public boolean changeAccount;

    private Activity activity;
    private ImageView floatView;
    private String uid;
    private int side = LEFT;
    private int percent = 20;
    private int imgNum;

    public static SmallFloatMenu getInstance(Activity activity) {
        if (instance == null) {
            instance = new SmallFloatMenu();
        }
        if (instance.activity != activity) {
            instance.resetAllStatus();
            instance.activity = activity;
        }
        return instance;
    }

    public void showpopwindow() {
        showpopwindowWithPos(side, percent);
    }

    /**
     * @param leftOrRight LEFT or RIGHT edge
     * @param percent     distance from the top, in percent of the screen height
     */
    public void showpopwindowWithPos(int leftOrRight, int percent) {
        this.side = leftOrRight;
        this.percent = percent;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (floatView == null) {
            floatView = (ImageView) LayoutInflater.from(activity).inflate(CPResourceUtil.getLayoutId(activity, "iqiyi_float_menu"), content, false);
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeAccount) {
                        return;
                    }
                    GameLog.log_d("SmallFloatMenu click, uid " + uid);
                    GamePlatform.getInstance().openSideBar(GamePlatform.OPEN_NORMAL, side);
                }
            });
            content.addView(floatView);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | (leftOrRight == RIGHT ? Gravity.RIGHT : Gravity.LEFT));
        params.topMargin = activity.getResources().getDisplayMetrics().heightPixels * percent / 100;
        floatView.setLayoutParams(params);
        showIcon();
        floatView.setVisibility(View.VISIBLE);
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    /**
     * Called from the service's binder thread; the icon changes on the UI thread.
     */
    public void updateFloatMenuIcon(final int imgNum) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SmallFloatMenu.this.imgNum = imgNum;
                showIcon();
            }
        });
    }

    private void showIcon() {
        if (floatView != null && imgNum >= 0 && imgNum < GameConstants.IQIYI_IMGS.length) {
            floatView.setImageResource(CPResourceUtil.getDrawableId(activity, GameConstants.IQIYI_IMGS[imgNum]));
        }
    }

    public void onActivityResume() {
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public void onActivityPause() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the button off the screen and forgets the user and icon.
     */
    public void resetAllStatus() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
        uid = null;
        imgNum = 0;
    }
}
