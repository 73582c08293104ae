/*
 * Wraps a context so audio service lookups are answered by its application context, while every
 * other service name goes to the wrapped context as usual.
 */
package com.sohu.quicknews.commonLib.utils;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 功能：音频服务从ApplicationContext获取
 */

public class AudioContextWrapper extends ContextWrapper {

    AudioContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper create(Context base) {
        return new AudioContextWrapper(base);
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.AUDIO_SERVICE.equals(name)) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
}
