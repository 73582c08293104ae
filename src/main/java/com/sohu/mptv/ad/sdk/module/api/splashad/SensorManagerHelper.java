/*
 * Watches the gyroscope and the accelerometer for a turn or shake past a threshold, then vibrates
 * and calls IShake.shakeListener. start() reloads both thresholds from AdConfigPrefs, clears the
 * summed rotation, fetches the SensorManager if none is held, and registers this object for
 * whichever of the two sensors exist. In onSensorChanged, either trigger path unregisters this
 * listener from all sensors before the callback, so detection stops until start() runs again.
 * stop() unregisters and drops the manager, so the next start() fetches it again.
 */
package com.sohu.mptv.ad.sdk.module.api.splashad;

import app.ad.util.AdConfigPrefs;
import app.ad.util.Logger2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

public class SensorManagerHelper implements SensorEventListener {

    public static final String TAG = "SensorManagerHelper";
    //全局上下文
    public Context mContext;

    //监听的sensor
    public Sensor mGyroscopeSensor;
    public Sensor mAccelerometerSensor;
    //传感器管理器对象
    public SensorManager mSensorManager;
    public static final float NS2S = 1.0f / 1000000000.0f;
    /**
     * Timestamp of the previous gyroscope event; zero means none has arrived since start().
     */
    public float mTimestamp;
    /**
     * Radians summed per axis since the last start(). start() clears them.
     */
    public final float[] mAngle = new float[3];
    /**
     * Wall-clock milliseconds of the last accelerometer sample that passed the 200 ms throttle;
     * start() does not reset it.
     */
    public long lastUpdateTime;
    public float lastX, lastY, lastZ;
    public int gyroscopeThreshold = 90;
    public double speedThreshold = 1200;
    public double speed = 0;

    //摇一摇触发时的回调
    public IShake mIShake;


    //构造方法
    public SensorManagerHelper(Context context, IShake iShake) {
        this.mContext = context;
        this.mIShake = iShake;
    }

    /**
     * Returns false when there is no context or when the check throws, so a denied permission
     * looks the same as a failed check.
     */
    public boolean hasPermission(String permission) {
        if (mContext == null) {
            return false;
        }

        try {
            int checkResult = ContextCompat.checkSelfPermission(mContext, permission);
            return checkResult == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Logger2.error(TAG, e.getMessage());
        }

        return false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            // The first gyroscope event after start() only records its timestamp, since there is
            // no earlier time to measure from.
            if (mTimestamp != 0) {
                //计算时间差
                float dT = (event.timestamp - mTimestamp) * NS2S;  // ns转换为s(做个单位转换)
                //非第一次
                if (dT > 0.2) {
                    //根据角速度累加转过的弧度
                    mAngle[0] += event.values[0] * dT;   //X轴，手机屏幕水平轴，向右
                    mAngle[1] += event.values[1] * dT;   //Y轴，手机屏幕竖直轴，向上
                    mAngle[2] += event.values[2] * dT;   //Z轴，垂直向上
                    float anglex = (float) Math.toDegrees(mAngle[0]);//转成角度
                    float angley = (float) Math.toDegrees(mAngle[1]);//转成角度
                    float anglez = (float) Math.toDegrees(mAngle[2]);//转成角度
                    // The comparison uses absolute values, so turning either way on any one axis
                    // is enough.
                    if ((Math.abs(anglex) >= gyroscopeThreshold) || Math.abs(angley) >= gyroscopeThreshold || Math.abs(anglez) >= gyroscopeThreshold) {
                        if (mIShake != null) {
                            // unregisterListener(this) removes this listener from every sensor, so
                            // the accelerometer stops as well.
                            mSensorManager.unregisterListener(this); //只生效一次
                            vibrate();
                            Logger2.info(TAG, "通过陀螺仪传感器触发广告,gyroscopeThreshold=" + gyroscopeThreshold);
                            if (Math.abs(anglex) >= gyroscopeThreshold) {
                                Logger2.info(TAG, "angleX >= gyroscopeThreshold,angleX=" + anglex);
                            }
                            if (Math.abs(angley) >= gyroscopeThreshold) {
                                Logger2.info(TAG, "angleY >= gyroscopeThreshold,angleY=" + angley);
                            }
                            if (Math.abs(anglez) >= gyroscopeThreshold) {
                                Logger2.info(TAG, "angleZ >= gyroscopeThreshold,angleZ=" + anglez);
                            }
                            mIShake.shakeListener();
                        }
                    }
                }
            }
            mTimestamp = event.timestamp;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long currentUpdateTime = System.currentTimeMillis();
            long timeInterval = currentUpdateTime - lastUpdateTime;
            // A sample that comes less than 200 ms after the last accepted one returns before
            // lastUpdateTime is changed, so it is dropped entirely.
            if (timeInterval < 200) {
                return;
            }
            lastUpdateTime = currentUpdateTime;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // On the first accepted sample the previous values are zero, but the interval is the
            // whole clock reading, so the speed computed below is close to zero.
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            double total = Math.sqrt(deltaX * deltaX +
                    deltaY * deltaY +
                    deltaZ * deltaZ);
            // The change in acceleration is divided by the interval in milliseconds and scaled by
            // 10000. Example: a change of 30 over 250 ms gives 30 / 250 * 10000 = 1200, which does
            // not exceed the default 1200; a change of 31 gives 1240 and triggers.
            speed = (total / timeInterval) * 10000;
            if (speed > speedThreshold) {
                if (mIShake != null) {
                    mSensorManager.unregisterListener(this); //只生效一次
                    vibrate();
                    Logger2.info(TAG, "通过加速度传感器触发广告");
                    mIShake.shakeListener();
                }
            }
        }

    }


    /**
     * 对外提供的接口
     */
    public interface IShake {
        void shakeListener();
    }

    //开始
    public void start() {
        gyroscopeThreshold = AdConfigPrefs.getShakeGyroscope();
        speedThreshold = AdConfigPrefs.getShakeSpeed();
        mTimestamp = 0;
        mAngle[0] = mAngle[1] = mAngle[2] = 0;
        if (mContext != null && mSensorManager == null) {
            mSensorManager = (SensorManager) mContext
                    .getSystemService(Context.SENSOR_SERVICE);
        }
        if (mSensorManager != null) {
            mGyroscopeSensor = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            mAccelerometerSensor = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        // If a sensor is missing, detection runs with the other one alone; with neither sensor,
        // nothing is registered and no callback can come.
        if (mGyroscopeSensor != null) {
            mSensorManager.registerListener(this, mGyroscopeSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (mAccelerometerSensor != null) {
            mSensorManager.registerListener(this, mAccelerometerSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    //停止检测
    public void stop() {
        if (mSensorManager != null) {
            //注销
            mSensorManager.unregisterListener(this);
            mSensorManager = null;
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The pattern waits 500 ms and then vibrates for 500 ms; -1 means it does not repeat.
            vibrator.vibrate(new long[]{500, 500}, -1);
        }
    }
}
