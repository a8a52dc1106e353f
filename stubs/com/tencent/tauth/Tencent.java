package com.tencent.tauth;

import android.content.Context;

/**
 * Stand-in for the QQ sign-in SDK's entry object; the project only creates it.
 */
public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
