/*
 * Shows an explanation screen as a window pinned to the top of the display, just below the status
 * bar. It closes when the user taps its root view or touches anywhere outside it. The window flags
 * set in onCreate let outside touches pass to whatever is underneath while also delivering them to
 * onTouchEvent as ACTION_OUTSIDE, which is how the outside-tap dismissal works.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garlara.sdkwrapper.utils.UIUtils;

public class PrivacyDescriptionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window is configured before super.onCreate and setContentView. FLAG_NOT_TOUCH_MODAL
        // lets touches outside this window reach the windows behind it. FLAG_WATCH_OUTSIDE_TOUCH
        // makes those same touches arrive here as ACTION_OUTSIDE.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With top gravity, the y offset equal to the status bar height places the window directly
        // beneath the status bar instead of under it.
        layoutParams.gravity = Gravity.TOP;
        layoutParams.y = getStatusBarHeight();
        layoutParams.horizontalMargin = 0;
        window.setAttributes(layoutParams);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wrapper_privacy_description_layout);
        findViewById(R.id.permissions_des_rootview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        // Looks up the platform dimen by name. If no resource id is found, the height stays 0 and
        // the window sits flush at the top. If anything throws, the fallback is 30dp converted
        // through UIUtils.dp2px.
        try {
            int statusBarHeight = 0;
            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //根据资源ID获取响应的尺寸值
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            return statusBarHeight;
        } catch (Exception e) {
            return UIUtils.dp2px(this, 30);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This event only arrives because of FLAG_WATCH_OUTSIDE_TOUCH. Consuming it and finishing
        // closes the screen on any touch outside its bounds.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
