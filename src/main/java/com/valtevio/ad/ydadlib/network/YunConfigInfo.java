package com.valtevio.ad.ydadlib.network;

import org.json.JSONObject;

/**
 * The config server's answer: a result code (200 is success), the server's clock in milliseconds
 * and the ad data, null when the answer carries none.
 */
public class YunConfigInfo {
    private final int code;
    private final long serverTime;
    private final YunData yunData;

    public YunConfigInfo(JSONObject json) {
        code = json.optInt("code");
        serverTime = json.optLong("server_time");
        JSONObject data = json.optJSONObject("data");
        yunData = data == null ? null : new YunData(data);
    }

    public int getCode() {
        return code;
    }

    public long getServerTime() {
        return serverTime;
    }

    public YunData getYunData() {
        return yunData;
    }
}
