package com.sohu.businesslibrary.commonLib.utils;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper that hands out the audio service of the application context instead of the
 * wrapped one, so the audio service does not keep a reference to the wrapped Activity.
 */
public class AudioServiceActivityLeak extends ContextWrapper {
    AudioServiceActivityLeak(Context base) {
        super(base);
    }

    /**
     * Each call creates a new wrapper around the given context; nothing is cached.
     */
    public static ContextWrapper wrap(Context base) {
        return new AudioServiceActivityLeak(base);
    }

    @Override
    public Object getSystemService(String name) {
        // Only the audio service is redirected; every other name resolves through the wrapped
        // context.
        if (Context.AUDIO_SERVICE.equals(name)) {
            // Return application context to AudioService
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
