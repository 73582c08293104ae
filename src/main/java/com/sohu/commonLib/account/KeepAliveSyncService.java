/*
 * Bound service that gives the system the binder of a single KeepAliveSyncAdapter. The adapter is
 * built lazily in onCreate and kept in a static field, so every instance of the service shares one
 * adapter.
 */
package com.sohu.commonLib.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class KeepAliveSyncService extends Service {
    /**
     * Static, so the adapter outlives any single service instance and is built at most once per
     * process.
     */
    private static KeepAliveSyncAdapter mSyncAdapter = null;
    private static final Object SYNC_ADAPTER_LOCKER = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock makes the null check and the creation one step, so two services created at once
        // cannot build two adapters.
        synchronized (SYNC_ADAPTER_LOCKER) {
            if (mSyncAdapter == null) {
                mSyncAdapter = new KeepAliveSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate having set mSyncAdapter; Android calls onCreate before onBind.
        return mSyncAdapter.getSyncAdapterBinder();
    }
}
