/*
 * Wraps a context so that a request for the audio service is answered by the application context,
 * while every other system service still comes from the wrapped context.
 */
package com.sohu.quicknews.commonLib.utils;

import android.content.Context;
import android.content.ContextWrapper;

public class AudioServiceActivityLeak extends ContextWrapper {
    AudioServiceActivityLeak(Context base) {
        super(base);
    }

    public static ContextWrapper preventLeakOf(Context base) {
        return new AudioServiceActivityLeak(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
