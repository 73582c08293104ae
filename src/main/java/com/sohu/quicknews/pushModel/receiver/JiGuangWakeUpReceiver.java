/*
 * Hooks into JPush's wake-up result callback; onWake ignores the wake type and does nothing.
 */
package com.sohu.quicknews.pushModel.receiver;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

public class JiGuangWakeUpReceiver extends WakedResultReceiver {

    @Override
    public void onWake(Context context, int type) {
    }
}
