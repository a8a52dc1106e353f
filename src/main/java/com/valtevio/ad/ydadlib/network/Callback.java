package com.valtevio.ad.ydadlib.network;

/**
 * Result of a config request, delivered on the main thread.
 */
public interface Callback {
    void onSuccess(YunConfigInfo response);

    void onFailure(Throwable e);
}
