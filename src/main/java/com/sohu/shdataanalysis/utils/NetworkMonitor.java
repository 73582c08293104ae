package com.sohu.shdataanalysis.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 网络连接监听. One receiver for connectivity changes, registered on the application context
 * when the instance is created; every change is passed to all listeners.
 */
public class NetworkMonitor {

    private static volatile NetworkMonitor instance;
    private final List<ConnectionListener> listeners = new CopyOnWriteArrayList<>();

    public interface ConnectionListener {
        void onConnectionChanged(boolean isConnected);
    }

    private NetworkMonitor(final Context context) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                boolean connected = DeviceInfo.isNetworkConnected2(context);
                for (ConnectionListener listener : listeners) {
                    listener.onConnectionChanged(connected);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * The first context's application context is kept; later ones are ignored.
     */
    public static NetworkMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void addListener(ConnectionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
