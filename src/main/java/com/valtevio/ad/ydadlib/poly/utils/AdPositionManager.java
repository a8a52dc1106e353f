/*
 * Keeps, for each ad type, the vendor code IDs set up for each position ID, and hands them out on
 * request. init reads the position list from a YunData and sorts each entry into one of nine maps
 * by its numeric type. Each entry's comma-separated vendor string becomes a CircleList keyed by
 * position ID. Callers then pass the same type number and position ID to getCurrentCodeId or
 * getNextCodeId, while getNextFloatAdUrl steps through float positions using its own list of their
 * IDs. All state lives in the one shared instance, so every lookup returns an empty string until
 * init has loaded data.
 */
package com.valtevio.ad.ydadlib.poly.utils;

import android.text.TextUtils;

import com.valtevio.ad.ydadlib.network.YunAdPosition;
import com.valtevio.ad.ydadlib.network.YunData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdPositionManager {
    /**
     * Created eagerly when the class loads, so instance() never returns null and all callers share
     * the same maps.
     */
    private static AdPositionManager sInstance = new AdPositionManager();

    private Map<String, CircleList<String>> mSplashAdMap = new HashMap<>();

    private Map<String, CircleList<String>> mBannerAdMap = new HashMap<>();

    private Map<String, CircleList<String>> mInterstitialAdMap = new HashMap<>();

    private Map<String, CircleList<String>> mRewardVideoAdMap = new HashMap<>();

    private Map<String, CircleList<String>> mFullScreenVideoAdMap = new HashMap<>();

    private Map<String, CircleList<String>> mFeedAdMap = new HashMap<>();

    private Map<String, CircleList<String>> mFloatAdMap = new HashMap<>();

    /**
     * Float position IDs in the order init met them, one entry per float item even when an ID
     * repeats; getNextFloatAdUrl uses it to choose which key of mFloatAdMap to read.
     */
    private CircleList<String> mFloatAdPositionList;

    private Map<String, CircleList<String>> mNativeBannerAdMap = new HashMap<>();

    private Map<String, CircleList<String>> mNativeSplashAdMap = new HashMap<>();

    private AdPositionManager() {

    }

    public static AdPositionManager instance() {
        return sInstance;
    }

    /**
     * Returns without change on a null YunData, a null list or an empty list, and skips entries of
     * any type not listed below. A second call adds to the lists already stored rather than
     * replacing them, because initMap reuses an existing list for a position.
     */
    public void init(YunData data) {
        if (data == null || data.getAdPositionList() == null || data.getAdPositionList().size() <= 0) {
            return;
        }
        List<YunAdPosition> list = data.getAdPositionList();
        for (YunAdPosition position : list) {
            String vendorIdStr = position.getVendorPositionId();
            String positionId = position.getPositionId();
            int type = position.getType();
            switch (type) {
                case 1: // splash
                    initMap(mSplashAdMap, positionId, vendorIdStr);
                    break;
                case 2: // banner
                    initMap(mBannerAdMap, positionId, vendorIdStr);
                    break;
                case 3: // interstitial
                    initMap(mInterstitialAdMap, positionId, vendorIdStr);
                    break;
                case 4: // reward video
                    initMap(mRewardVideoAdMap, positionId, vendorIdStr);
                    break;
                case 5: // full screen video
                    initMap(mFullScreenVideoAdMap, positionId, vendorIdStr);
                    break;
                case 12: // feed
                    initMap(mFeedAdMap, positionId, vendorIdStr);
                    break;
                case 13: // float
                    // Created lazily, so it stays null when no type-13 entry arrives, which
                    // getNextFloatAdUrl treats as nothing to return.
                    if (mFloatAdPositionList == null) {
                        mFloatAdPositionList = new CircleList<>();
                    }
                    // Recorded even when the vendor string is empty and initMap adds nothing, so
                    // getNextFloatAdUrl can pick this ID and then return an empty string.
                    mFloatAdPositionList.add(positionId);
                    initMap(mFloatAdMap, positionId, vendorIdStr);
                    break;
                case 14: // native banner
                    initMap(mNativeBannerAdMap, positionId, vendorIdStr);
                    break;
                case 15: // native splash
                    initMap(mNativeSplashAdMap, positionId, vendorIdStr);
                    break;
            }
        }

    }

    /**
     * Appends each trimmed comma-separated piece to the position's list, creating the list on
     * first use. For example " a, b" becomes "a" and "b", while "a,,b" also adds an empty string
     * between them. An empty or null vendor string leaves the map untouched.
     */
    private void initMap(Map<String, CircleList<String>> map, String position, String vendorIdStr) {
        if (TextUtils.isEmpty(vendorIdStr)) {
            return;
        }
        CircleList<String> circleList = map.get(position);
        if (circleList == null) {
            circleList = new CircleList<>();
        }
        String[] vendorIds = vendorIdStr.trim().split(",");
        for (String codeId : vendorIds) {
            circleList.add(codeId.trim());
        }

        map.put(position, circleList);
    }

    /**
     * Reads the entry at the list's present position through CircleList.get without calling next.
     * An unknown position, or a type with no case here, yields an empty string.
     */
    public String getCurrentCodeId(int type, String position) {
        String codeId = "";
        CircleList<String> circleList = null;
        switch (type) {
            case 1:
                circleList = mSplashAdMap.get(position);
                break;
            case 2:
                circleList = mBannerAdMap.get(position);
                break;
            case 3:
                circleList = mInterstitialAdMap.get(position);
                break;
            case 4:
                circleList = mRewardVideoAdMap.get(position);
                break;
            case 5:
                circleList = mFullScreenVideoAdMap.get(position);
                break;
            case 12:
                circleList = mFeedAdMap.get(position);
                break;
        }
        if (circleList != null && circleList.length() > 0) {
            codeId = circleList.get();
        }
        return codeId;
    }

    /**
     * Same lookup as getCurrentCodeId, but it covers all nine types and calls CircleList.next, so
     * the list for that position moves on with each call.
     */
    public String getNextCodeId(int type, String position) {
        String codeId = "";
        CircleList<String> circleList = null;
        switch (type) {
            case 1:
                circleList = mSplashAdMap.get(position);
                break;
            case 2:
                circleList = mBannerAdMap.get(position);
                break;
            case 3:
                circleList = mInterstitialAdMap.get(position);
                break;
            case 4:
                circleList = mRewardVideoAdMap.get(position);
                break;
            case 5:
                circleList = mFullScreenVideoAdMap.get(position);
                break;
            case 12:
                circleList = mFeedAdMap.get(position);
                break;
            case 13:
                circleList = mFloatAdMap.get(position);
                break;
            case 14:
                circleList = mNativeBannerAdMap.get(position);
                break;
            case 15:
                circleList = mNativeSplashAdMap.get(position);
                break;
        }
        if (circleList != null && circleList.length() > 0) {
            codeId = circleList.next();
        }
        return codeId;
    }

    /**
     * Advances the float position list to pick a position ID, then advances that position's code
     * list and returns its entry. Returns an empty string without moving either list when no float
     * positions or no float codes were loaded.
     */
    public String getNextFloatAdUrl() {
        String url = "";
        if (mFloatAdPositionList == null || mFloatAdPositionList.length() <= 0) {
            return url;
        }
        if (mFloatAdMap == null || mFloatAdMap.size() <= 0) {
            return url;
        }

        String positionId = mFloatAdPositionList.next();

        CircleList<String> circleList = mFloatAdMap.get(positionId);
        if (circleList != null && circleList.length() > 0) {
            url = circleList.next();
        }
        return url;
    }
}
