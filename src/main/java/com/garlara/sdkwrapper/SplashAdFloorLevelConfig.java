/*
 * Holds the type, app id, app key and slot id of a splash's floor-level network. The nested
 * Builder fills a single instance through chained setters, and build hands back that instance.
 */
package com.garlara.sdkwrapper;

/**
 * The floor-level ad network a splash falls back to, passed through to the ad library.
 */
public class SplashAdFloorLevelConfig {
    /**
     * The int stays 0 and the strings stay null when their setters are never called.
     */
    private int adNetworkType;
    private String appId;
    private String appKey;
    private String slotId;

    public int getAdNetworkType() {
        return adNetworkType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        /**
         * Each Builder owns one config, and build returns it rather than a copy, so setters called
         * after build still change the returned object.
         */
        private final SplashAdFloorLevelConfig config = new SplashAdFloorLevelConfig();

        public Builder setAdNetworkType(int adNetworkType) {
            config.adNetworkType = adNetworkType;
            return this;
        }

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setSlotId(String slotId) {
            config.slotId = slotId;
            return this;
        }

        public SplashAdFloorLevelConfig build() {
            return config;
        }
    }
}
