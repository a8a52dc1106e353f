package com.valtevio.ad.ydadlib;

/**
 * Told once when init ends: onSuccess after the config has loaded and the positions are ready.
 */
public interface OnInitListener {
    void onSuccess();

    void onFailure();
}
