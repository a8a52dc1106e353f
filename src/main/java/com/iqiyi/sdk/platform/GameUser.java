/*
 * Carries only a uid. It is Parcelable, so the uid can be written to a Parcel and rebuilt from it,
 * and CREATOR is what Android uses to read it back.
 */
package com.iqiyi.sdk.platform;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user as the service hands it over the binder.
 */
public class GameUser implements Parcelable {

    public String uid;

    public GameUser(String uid) {
        this.uid = uid;
    }

    protected GameUser(Parcel in) {
        // Reads the single string that writeToParcel wrote, so fields must be read and written in
        // the same order.
        uid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are held.
        return 0;
    }

    public static final Creator<GameUser> CREATOR = new Creator<GameUser>() {
        @Override
        public GameUser createFromParcel(Parcel in) {
            return new GameUser(in);
        }

        @Override
        public GameUser[] newArray(int size) {
            return new GameUser[size];
        }
    };

    @Override
    public String toString() {
        return "GameUser{uid=" + uid + "}";
    }
}
