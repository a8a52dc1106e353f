/*
 * Parses one entry of the config's positions array into final fields using JSONObject's opt
 * getters, so a missing key never throws: it yields an empty string, 0 for ints, and 0 for
 * probability and dcr through their explicit defaults. YunData builds one of these per array
 * element and reads it only through the getters.
 */
package com.valtevio.ad.ydadlib.network;

import org.json.JSONObject;

/**
 * One ad position of the config. The vendor position id may list several code ids, comma
 * separated; the interval is in seconds; day limits of 0 mean no limit.
 */
public class YunAdPosition {
    private final String positionId;
    private final int type;
    private final String vendorPositionId;
    private final int adInterval;
    private final int dayLimits;
    private final float probability;
    private final float dayClickRatio;
    private final String rewardName;

    public YunAdPosition(JSONObject json) {
        positionId = json.optString("position_id");
        type = json.optInt("type");
        vendorPositionId = json.optString("vendor_position_id");
        // Kept in seconds; YunData.isDisplayAd multiplies it by 1000, so an interval of 30 becomes
        // 30000 ms.
        adInterval = json.optInt("interval");
        dayLimits = json.optInt("day_limits");
        probability = (float) json.optDouble("probability", 0);
        // Read from the short key dcr, narrowed from double to float like probability.
        dayClickRatio = (float) json.optDouble("dcr", 0);
        rewardName = json.optString("reward_name");
    }

    public String getPositionId() {
        return positionId;
    }

    public int getType() {
        return type;
    }

    public String getVendorPositionId() {
        return vendorPositionId;
    }

    public int getAdInterval() {
        return adInterval;
    }

    public int getDayLimits() {
        return dayLimits;
    }

    public float getProbability() {
        return probability;
    }

    public float getDayClickRatio() {
        return dayClickRatio;
    }

    public String getRewardName() {
        return rewardName;
    }
}
