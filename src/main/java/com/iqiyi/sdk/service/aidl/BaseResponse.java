/*
 * Carries one sign-in result, an int error code and eight strings, across a binder as a
 * Parcelable, and prints the main fields for logs.
 */
package com.iqiyi.sdk.service.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WeChat sign-in answer (SendAuth.Resp) carried over the binder to the service.
 */
public class BaseResponse implements Parcelable {

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
    public String code;
    public String state;
    public String url;
    public String lang;
    public String country;

    public BaseResponse() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, the int first and then
     * eight strings; moving or adding a field on one side only shifts every later value.
     */
    protected BaseResponse(Parcel in) {
        errCode = in.readInt();
        errStr = in.readString();
        transaction = in.readString();
        openId = in.readString();
        code = in.readString();
        state = in.readString();
        url = in.readString();
        lang = in.readString();
        country = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errCode);
        dest.writeString(errStr);
        dest.writeString(transaction);
        dest.writeString(openId);
        dest.writeString(code);
        dest.writeString(state);
        dest.writeString(url);
        dest.writeString(lang);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name to rebuild the object from a parcel.
     */
    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    @Override
    public String toString() {
        // transaction, url, lang and country are left out of the log text.
        return "BaseResponse{errCode=" + errCode + ", errStr=" + errStr + ", openId=" + openId
                + ", code=" + code + ", state=" + state + "}";
    }
}
