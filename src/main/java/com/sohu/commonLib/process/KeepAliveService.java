/*
 * A started service that tries to run in the foreground with an empty notification and asks to be
 * restarted if the system kills it; it offers no binding.
 */
package com.sohu.commonLib.process;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class KeepAliveService extends Service {
    private static final int NOTIFICATION_ID = 2000;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Below API 18 the service goes foreground directly. From API 18 up to but not
            // including API 25 it also starts InnerService, which goes foreground with the same
            // notification id and then stops itself. From API 25 on, neither branch runs and the
            // service stays in the background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                startForeground(NOTIFICATION_ID, new Notification());
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
                startForeground(NOTIFICATION_ID, new Notification());
                this.startService(new Intent(this, InnerService.class));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY; // 不是 START_REDELIVER_INTENT
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static class InnerService extends Service {
        @Override
        public void onCreate() {
            super.onCreate();
            startForeground(NOTIFICATION_ID, new Notification());
            this.stopSelf();
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
