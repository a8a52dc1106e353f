package com.selnorio.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

/**
 * Stand-in for the content provider that the SDK's plugin apk declares
 * (build/plugin/AndroidManifest.xml). It holds no data here.
 */
public class PluginProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        Log.d("PluginProvider", "created in " + getContext().getPackageName());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
