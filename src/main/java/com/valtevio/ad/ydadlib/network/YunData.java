package com.valtevio.ad.ydadlib.network;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valtevio.ad.ydadlib.poly.utils.YunTools;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad data of the config: vendor app id and keys, the positions, and the display rules. The
 * last display time and today's show count of each position are kept in preferences (through
 * YunTools' context), so day limits hold across starts.
 */
public class YunData {
    private final String vendorAppId;
    private final String vendorSecretKey;
    private final String talkingDataKey;
    private final String channel;
    private final String uMengKey;
    private final String uMengSecretKey;
    private final List<YunAdPosition> adPositionList = new ArrayList<>();

    public YunData(JSONObject json) {
        vendorAppId = json.optString("vendor_app_id");
        vendorSecretKey = json.optString("vendor_secret_key");
        talkingDataKey = json.optString("talkingdata_key");
        channel = json.optString("channel");
        uMengKey = json.optString("umeng_key");
        uMengSecretKey = json.optString("umeng_secret_key");
        JSONArray positions = json.optJSONArray("positions");
        for (int i = 0; positions != null && i < positions.length(); i++) {
            adPositionList.add(new YunAdPosition(positions.optJSONObject(i)));
        }
    }

    public List<YunAdPosition> getAdPositionList() {
        return adPositionList;
    }

    public String getVendorAppId() {
        return vendorAppId;
    }

    public String getVendorSecretKey() {
        return vendorSecretKey;
    }

    public String getTalkingDataKey() {
        return talkingDataKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getUMengKey() {
        return uMengKey;
    }

    public String getUMengSecretKey() {
        return uMengSecretKey;
    }

    public YunAdPosition getAdPostionById(String positionId) {
        for (YunAdPosition position : adPositionList) {
            if (position.getPositionId().equals(positionId)) {
                return position;
            }
        }
        return null;
    }

    /**
     * The first position of the type, or "" when there is none.
     */
    public String getPositionIdByType(int type) {
        for (YunAdPosition position : adPositionList) {
            if (position.getType() == type) {
                return position.getPositionId();
            }
        }
        return "";
    }

    /**
     * A slot is enabled when the config lists the position with vendor ids to load.
     */
    public boolean isSlotEnabled(String positionId) {
        YunAdPosition position = getAdPostionById(positionId);
        return position != null && !TextUtils.isEmpty(position.getVendorPositionId());
    }

    /**
     * Enabled and under today's limit.
     */
    public boolean shouldLoadAd(String positionId) {
        if (!isSlotEnabled(positionId)) {
            return false;
        }
        int limits = getAdPostionById(positionId).getDayLimits();
        return limits <= 0 || getCurrentShowCount(positionId) < limits;
    }

    /**
     * May load, and the position's interval has passed since it was last shown.
     */
    public boolean isDisplayAd(String positionId) {
        if (!shouldLoadAd(positionId)) {
            return false;
        }
        long interval = getAdPostionById(positionId).getAdInterval() * 1000L;
        return System.currentTimeMillis() - getLastDisplayTime(positionId) >= interval;
    }

    public long getLastDisplayTime(String positionId) {
        return YunTools.getPreferences().getLong(positionId + ".last_display", 0);
    }

    public void updateLastDisplayTime(String positionId) {
        YunTools.getPreferences().edit().putLong(positionId + ".last_display", System.currentTimeMillis()).apply();
    }

    /**
     * Shows counted today; a count from an earlier day reads 0.
     */
    private int getCurrentShowCount(String positionId) {
        SharedPreferences prefs = YunTools.getPreferences();
        return YunTools.isToday(prefs.getLong(positionId + ".count_time", 0)) ? prefs.getInt(positionId + ".count", 0) : 0;
    }

    public void updateCurrentShowCount(String positionId) {
        int count = getCurrentShowCount(positionId) + 1;
        YunTools.getPreferences().edit().putInt(positionId + ".count", count)
                .putLong(positionId + ".count_time", System.currentTimeMillis()).apply();
    }
}
