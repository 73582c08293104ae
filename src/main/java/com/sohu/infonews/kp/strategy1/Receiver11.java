package com.sohu.infonews.kp.strategy1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 拉活1-1
 */
public class Receiver11 extends BroadcastReceiver{
    /**
     * Ignores every broadcast; neither the Context nor the Intent is read.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
