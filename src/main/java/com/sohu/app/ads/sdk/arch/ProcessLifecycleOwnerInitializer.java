/*
 * Hooks SDK startup onto provider creation: Android creates declared content providers while the
 * app process starts, so onCreate sets up lifecycle tracking first and then the SDK, both with
 * this provider's context. Every data operation is a stub returning null or 0.
 */
package com.sohu.app.ads.sdk.arch;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * sdk API初始化 <br/>
 */
public class ProcessLifecycleOwnerInitializer extends ContentProvider {

    @Override
    public boolean onCreate() {
        LifecycleInitializer.init(getContext());
        SdkInitializer.init(getContext());
        // Returning true reports the provider as loaded; there is no failure path here.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
        return 0;
    }
}
