package com.iqiyi.game.bingo.generic;

/**
 * Stand-in for the crash reporter's parameters: what a crash report says about the game and SDK.
 */
public class CrashReportParams {

    private static final CrashReportParams INSTANCE = new CrashReportParams();

    private String sdk_ver;
    private String game_id2;
    private String qiyi_id;
    private String qd_source;
    private String sdk_mver;
    private String product_type;

    public static CrashReportParams getInstance() {
        return INSTANCE;
    }

    public CrashReportParams setSdk_ver(String sdk_ver) {
        this.sdk_ver = sdk_ver;
        return this;
    }

    public CrashReportParams setGame_id2(String game_id2) {
        this.game_id2 = game_id2;
        return this;
    }

    public CrashReportParams setQiyi_id(String qiyi_id) {
        this.qiyi_id = qiyi_id;
        return this;
    }

    public CrashReportParams setQd_source(String qd_source) {
        this.qd_source = qd_source;
        return this;
    }

    public CrashReportParams setSdk_mver(String sdk_mver) {
        this.sdk_mver = sdk_mver;
        return this;
    }

    public CrashReportParams setProduct_type(String product_type) {
        this.product_type = product_type;
        return this;
    }

    @Override
    public String toString() {
        return "game_id2=" + game_id2 + " qiyi_id=" + qiyi_id + " qd_source=" + qd_source + " sdk_ver=" + sdk_ver
                + " sdk_mver=" + sdk_mver + " product_type=" + product_type;
    }
}
