package com.garlara.sdkwrapper;

/**
 * One native ad request: the position and where to lay it out, the same values the long
 * loadNativeAd overload takes. Sizes and margins are in dp; an adapt flag of 1 stretches the ad
 * across that direction.
 */
public class NativeAdParams {
    public String position;
    public boolean showImmediatly;
    public int gravity;
    public int width;
    public int height;
    public int horizontalMargin;
    public int verticalMargin;
    public int leftRightAdapt;
    public int topBottomAdapt;
}
