/*
 * Collects one reading each from the orientation, light and gyroscope sensors into a JSON object.
 * getSensorJson makes a fresh JSON object and a latch of three, then registers one shared listener
 * on all three sensors. Off the main thread it waits on the latch for up to the given
 * milliseconds. The listener stores each sensor's first reading under "gravity", "light" or
 * "gyroscope", unregisters that sensor and counts the latch down, so the wait ends early once all
 * three have reported. Afterwards every registration is removed and whatever keys arrived are
 * returned.
 */
package com.sohu.scadsdk.security;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Looper;

import com.sohu.scadsdk.utils.LogUtil;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class SensorMgr {
    private Context mActivity;
    private SensorManager mSensorManager;
    /**
     * Last readings, kept as "x,y,z" strings or a float. They start empty or at -1 and only the
     * listener writes them; callers get the values through the JSON object instead.
     */
    private String mGravityInfo = "";
    private float mSensorLight = -1;
    private String mGyroscopeAxis = "";

    private Sensor mOrientation;
    private Sensor mLight;
    private Sensor mGyroscope;

    /**
     * Both are replaced on every getSensorJson call, and the listener always writes into and
     * counts down whichever pair is current.
     */
    private JSONObject jsonObject = null;
    CountDownLatch latch;
    private SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            try {
                if (event.sensor != null) {
                    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                        // The three axis values are joined with commas, e.g. 90.0, -2.5 and 1.0
                        // give "90.0,-2.5,1.0".
                        mGravityInfo = event.values[0] + "," + event.values[1] + "," + event.values[2];
                        jsonObject.put("gravity", mGravityInfo);
                        // Drops only this sensor's registration after its first reading; the other
                        // sensors stay registered until they report or getSensorJson unregisters
                        // everything.
                        mSensorManager.unregisterListener(mSensorEventListener, mOrientation);
                        latch.countDown();

                    } else if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                        mSensorLight = event.values[0];
                        jsonObject.put("light", mSensorLight);
                        mSensorManager.unregisterListener(mSensorEventListener, mLight);
                        latch.countDown();

                    } else if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                        float axisX = event.values[0];
                        float axisY = event.values[1];
                        float axisZ = event.values[2];
                        mGyroscopeAxis = axisX + "," + axisY + "," + axisZ;
                        jsonObject.put("gyroscope", mGyroscopeAxis);
                        mSensorManager.unregisterListener(mSensorEventListener, mGyroscope);
                        latch.countDown();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    protected SensorMgr(Context context) {
        mActivity = context;
    }

    /**
     * True from API 20 upward, because KITKAT is API 19 and the test is strictly greater.
     */
    protected static boolean canAcqSensorInfo() {
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT);
    }

    private void registerSenor() {
        // Without a context nothing is registered, so no sensor reports and getSensorJson waits
        // the full timeout and returns an empty object.
        if (mActivity == null) {
            return;
        }
        LogUtil.d("register sensor receiver");
        mSensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);

        if (null != mSensorManager) {
            // Sensors are looked up once per instance and reused on later calls.
            if (mOrientation == null) {
                mOrientation = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            }
            if (mLight == null) {
                mLight = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            }
            if (mGyroscope == null) {
                mGyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            }
            // All three share one listener, which tells their events apart by sensor type.
            mSensorManager.registerListener(mSensorEventListener, mOrientation, SensorManager.SENSOR_DELAY_NORMAL);
            mSensorManager.registerListener(mSensorEventListener, mLight, SensorManager.SENSOR_DELAY_NORMAL);
            mSensorManager.registerListener(mSensorEventListener, mGyroscope, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private void unRegisterSensor() {
        if (mSensorManager != null) {
            LogUtil.d("unregister sensor receiver");
            mSensorManager.unregisterListener(mSensorEventListener);
        }
    }

    /**
     * tryCount is a timeout in milliseconds, e.g. 300 waits at most 0.3 s for the three readings.
     */
    protected JSONObject getSensorJson(int tryCount) {
        jsonObject = new JSONObject();
        latch = new CountDownLatch(3);
        try {
            registerSenor();
            // On the main thread it does not block; it unregisters straight away, so the returned
            // object may still be empty.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                latch.await(tryCount, TimeUnit.MILLISECONDS);
            } else {
                LogUtil.e("request sensor can not in main thread.");
            }
            // Removes every remaining registration, including sensors that never reported before
            // the timeout.
            unRegisterSensor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
