/*
 * Converts density-independent dp values to pixels using the display's density.
 */
package com.garlara.sdkwrapper.utils;

import android.content.Context;

public class UIUtils {
    /**
     * Rounds to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
