package com.iqiyi.sdk.service.aidl;

import org.json.JSONObject;

/**
 * One news item of the lantern: the service sends each as a JSON object.
 */
public class LanternNewsModel {

    public String msgId;
    public String content;
    public String url;

    public static LanternNewsModel getMessageFromJSONObject(JSONObject jsonObject) {
        LanternNewsModel model = new LanternNewsModel();
        model.msgId = jsonObject.optString("msgId");
        model.content = jsonObject.optString("content");
        model.url = jsonObject.optString("url");
        return model;
    }

    @Override
    public String toString() {
        return "LanternNewsModel{msgId=" + msgId + ", content=" + content + ", url=" + url + "}";
    }
}
