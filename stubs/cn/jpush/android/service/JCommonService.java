// Stand-in for JPush (cn.jpush.android): the service JPush binds to. The push service is not part
// of this build, so nothing binds.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
