/*
 * Reads the gravity sensor on demand and hands the values back to the caller. A background caller
 * registers this object as the listener, clears the stored values and waits up to one second on a
 * lock. The sensor callback stores the event values, may queue unregistration on a worker pool and
 * wakes that waiter. The lazily created singleton holds the sensor manager, the last values and
 * the flags that getValues and onSensorChanged share. Calls from the main thread, or made while
 * another read is running, return the last stored values without waiting.
 */
package com.sohu.commonLib.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.manager.ThreadPoolManager;

public class GravitySensorManager implements SensorEventListener {
    /**
     * 对象锁
     */
    private byte[] lock = new byte[0];
    /**
     * 重力感应器
     */
    private Sensor gravitySensor;
    /**
     * 监听器
     */
    private SensorEventListener listener;
    /**
     * 传感器数值
     */
    private float[] sensorValues;
    /**
     * 传感监听器管理器
     */
    private SensorManager sensorManager;
    /**
     * 是否正在读取
     */
    private boolean isReading;
    /**
     * 单例
     */
    private static volatile GravitySensorManager instance;
    /**
     *  唤醒锁标识
     */
    private boolean waitingForData = false;

    /**
     * Reads BaseApplication.mContext, so that context must already be assigned before the first
     * getInstance call.
     */
    private GravitySensorManager() {
        // 初始化传感管理器
        sensorManager = (SensorManager) BaseApplication.mContext.getSystemService(
                Context.SENSOR_SERVICE);
        // 初始化感应器
        gravitySensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_GRAVITY);
        // 初始化传感监听器
        listener = this;
    }

    /**
     * 单例模式
     */
    public static GravitySensorManager getInstance() {
        // Double-checked locking on the volatile field: the second null check inside the class
        // lock stops two threads that both passed the first check from each building an instance.
        if (instance == null) {
            synchronized (GravitySensorManager.class) {
                if (instance == null) {
                    instance = new GravitySensorManager();
                }
            }
        }
        return instance;
    }

    /**
     * 读取重力传感器数值，最多等待1秒；主线程中直接返回上次的数值
     */
    public float[] getValues() {
        waitingForData = true;
        // The main thread never blocks on the one-second wait. It gets whatever was stored last,
        // which is null if no reading has completed yet.
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            return sensorValues;
        }
        // A second background caller does not register again while a read is pending; it gets the
        // current, possibly null, values.
        if (isReading) {
            return sensorValues;
        }
        isReading = true;
        try {
            // Clearing first means that if no event arrives within the wait, the caller receives
            // null rather than an older reading.
            sensorValues = null;
            sensorManager.registerListener(listener, gravitySensor,
                    SensorManager.SENSOR_DELAY_UI);
            synchronized (lock) {
                try {
                    // Waits at most 1000 ms. The notify in onSensorChanged ends the wait early
                    // once a reading arrives.
                    lock.wait(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            isReading = false;
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting the flag on failure lets later calls attempt a new read instead of always
            // taking the early return.
            isReading = false;
            return sensorValues;
        }
        return sensorValues;
    }

    /**
     * sensor传值
     *
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Keeps the event's own values array, without copying it.
        sensorValues = event.values;
        if (waitingForData) {
            // Unregistration is queued on the work pool rather than run inside this sensor
            // callback.
            ThreadPoolManager.getInstance().getWorkPool().execute(new Runnable() {
                @Override
                public void run() {
                    sensorManager.unregisterListener(listener);
                }
            });
        }
        waitingForData = false;
        // Wakes one thread waiting in getValues. When nothing is waiting, the notify has no
        // effect.
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //传感器精度变化回调
    }

}
