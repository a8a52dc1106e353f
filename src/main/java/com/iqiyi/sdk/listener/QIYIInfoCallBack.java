package com.iqiyi.sdk.listener;

import org.json.JSONObject;

/**
 * The user information GamePlatform fetched, parsed, on the UI thread.
 */
public interface QIYIInfoCallBack {
    void onResult(JSONObject jsonObject);
}
