// Stand-in for the float and popup ad library com.uuch.adlibrary: a float view over the activity and a popup dialog, each a plain placeholder.
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdManager {
    private final Activity activity;
    private TextView floatView;

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    public void showFloatView(FrameLayout.LayoutParams lp) {
        hideFloatView();
        floatView = label("Float ad", 0xFFC62828);
        activity.addContentView(floatView, lp);
    }

    public void hideFloatView() {
        if (floatView != null && floatView.getParent() != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
        }
        floatView = null;
    }

    /**
     * Pops up the ad at the index of the ad list; a tap closes it.
     */
    public void showAd(int index) {
        Dialog dialog = new Dialog(activity);
        TextView view = label("Bonus ad " + index, 0xFF6A1B9A);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.show();
    }

    private TextView label(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }
}
