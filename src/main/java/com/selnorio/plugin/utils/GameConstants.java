package com.selnorio.plugin.utils;

/**
 * Names of the colours and drawables the app ships so the SDK's pages look like the game.
 */
public class GameConstants {

    /**
     * Colours handed to the service (GamePlatformSDKService.setPersonalityColor).
     */
    public static final String[] IQIYI_COLORS = {"iqiyi_theme_color", "iqiyi_lantern_bg", "iqiyi_lantern_text"};

    /**
     * Drawables written to files for the plugin; the float menu shows them by index.
     */
    public static final String[] IQIYI_IMGS = {"iqiyi_float_icon", "iqiyi_float_icon_news"};
}
