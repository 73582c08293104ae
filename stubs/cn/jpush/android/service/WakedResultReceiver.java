// Stand-in for JPush (cn.jpush.android): the receiver of JPush's wake-ups. The push service is
// not part of this build, so none arrives.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakedResultReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onWake(Context context, int type) {
    }
}
