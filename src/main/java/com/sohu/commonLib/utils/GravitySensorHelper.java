/*
 * Gives one-off gravity sensor readings through a single shared instance. On a background thread,
 * getValues registers this object as the listener and waits up to one second on lock.
 * onSensorChanged stores event.values, queues the unregister call and wakes the waiter, so a call
 * returns one fresh reading, or null if none arrived in time. On the main thread, getValues
 * returns the last stored reading without registering or waiting. The flags registering and
 * unregisterOnNext link the calling thread and the callback.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.thread.ThreadPools;

public class GravitySensorHelper implements SensorEventListener {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile GravitySensorHelper sInstance;

    /**
     * Monitor shared by getValues, which waits on it, and onSensorChanged, which notifies it.
     */
    private byte[] lock = new byte[0];

    private float[] sensorValues;

    private SensorManager sensorManager;

    private Sensor sensor;

    private SensorEventListener listener;

    private GravitySensorHelper() {
        sensorManager = (SensorManager) BaseApplication.mContext.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        // Kept in a field so the anonymous Runnable in onSensorChanged can unregister this helper;
        // inside that Runnable, this would refer to the Runnable.
        listener = this;
    }

    /**
     * True while a background caller waits; other background callers then return the current
     * values instead of registering again.
     */
    private boolean registering;
    private boolean unregisterOnNext = false;

    public static GravitySensorHelper getInstance() {
        if (sInstance == null) {
            synchronized (GravitySensorHelper.class) {
                if (sInstance == null) {
                    sInstance = new GravitySensorHelper();
                }
            }
        }
        return sInstance;
    }

    public float[] getValues() {
        unregisterOnNext = true;
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            return sensorValues;
        } else {
            if (registering) {
                return sensorValues;
            }
            registering = true;
            try {
                // Cleared so a wait that times out returns null rather than an old reading.
                sensorValues = null;
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                synchronized (lock) {
                    try {
                        // Returns after 1000 ms or earlier when onSensorChanged notifies; both
                        // cases fall through to return sensorValues.
                        lock.wait(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                registering = false;
            } catch (Exception e) {
                e.printStackTrace();
                registering = false;
            }
        }
        return sensorValues;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        sensorValues = event.values;
        if (unregisterOnNext) {
            // Unregistering is handed to the bounded pool instead of running inside the callback.
            ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
                @Override
                public void run() {
                    sensorManager.unregisterListener(listener);
                }
            });
        }
        // Reset so that events arriving before the unregister runs do not queue it again.
        unregisterOnNext = false;
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
