/*
 * Keeps today's step total from the device step-counter sensor, starting from a total supplied by
 * the server and adding local sensor deltas to it. Each sensor event reports the raw cumulative
 * reading and the seconds since boot to the server. When no total is known yet, a successful
 * report triggers one fetch of today's total. Each event then stores the reading and time as the
 * baseline for the next delta. One shared instance comes from getInstance; register starts
 * listening, and unregister stops it and resets the total to unknown.
 */
package com.yd.base.third;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.yd.base.helper.HDDataStorage;
import com.yd.base.helper.HDHttpDataStorage;
import com.yd.base.pojo.BasePoJo;
import com.yd.base.pojo.other.StepPoJo;
import com.yd.base.util.TimeUtil;
import com.yd.base.util.log.LogUtil;

public class StepCounter implements SensorEventListener {
    private SensorManager mSensorManager;
    /**
     * -1 means today's total is unknown; local deltas are added only after the server has supplied
     * a value.
     */
    private long mTodayStepCount = -1;
    private OnTodayStepChangeListener mOnTodayStepChangeListener;

    private StepCounter() {
    }

    public void init(Context applicationContext) {
        if (applicationContext == null) {
            LogUtil.printE(StepCounter.class.getName() + ": Context is null");

            return;
        }

        mSensorManager = (SensorManager) applicationContext.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            LogUtil.printE(StepCounter.class.getName() + ": SensorManager is null");

            return;
        }

        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Delivers the total to the listener, narrowed to int.
     */
    private void callbackListener() {
        if (mOnTodayStepChangeListener != null) {
            mOnTodayStepChangeListener.onChange((int) mTodayStepCount);
        }
    }

    private void doGetTodayStepCount() {
        HDHttpDataStorage.getInstance().requestGetUserStep(new HDHttpDataStorage.OnHttpDataListener<StepPoJo>() {
            @Override
            public void resort(StepPoJo basePoJo) {
                if (basePoJo != null) {
                    mTodayStepCount = basePoJo.step;

                    callbackListener();
                }
            }

            @Override
            public void error(Exception ex) {

            }
        });
    }

    /**
     * Each successful report checks whether a total is known, and fetches today's total from the
     * server only if it is not; report and fetch errors are ignored.
     */
    private void doPostSystemStepCount(long sytemStep, long uptimeMillis) {
        HDHttpDataStorage.getInstance().requestReportUserStep(sytemStep, uptimeMillis, new HDHttpDataStorage.OnHttpDataListener<BasePoJo>() {
            @Override
            public void resort(BasePoJo basePoJo) {
                if (mTodayStepCount <= -1) {
                    doGetTodayStepCount();
                }
            }

            @Override
            public void error(Exception ex) {

            }
        });
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            long currentSytemStep = (long) event.values[0];
            // Seconds since boot, including deep sleep, sent together with the reading.
            long uptimeMillis = SystemClock.elapsedRealtime() / 1000;

            doPostSystemStepCount(currentSytemStep, uptimeMillis);

            if (mTodayStepCount > -1) {
                long lastStepTime = HDDataStorage.getInstance().getLastSystemStepTimestamp();

                if (lastStepTime > 0 && TimeUtil.isToday(lastStepTime)) {
                    long lastSystemStep = HDDataStorage.getInstance().getLastSystemStepCounts();
                    // TYPE_STEP_COUNTER readings are cumulative since boot, so only the difference
                    // from the stored reading counts. Example: total 1000, stored reading 5000,
                    // new reading 5030 gives 1030. The baseline is used only when it was stored
                    // today, so the first event of a new day adds nothing and just resets the
                    // baseline.
                    mTodayStepCount = mTodayStepCount + (currentSytemStep - lastSystemStep);

                    callbackListener();
                }
            }

            // The baseline is saved on every event, including while the total is unknown, so the
            // first delta after a total arrives starts from the latest stored reading.
            HDDataStorage.getInstance().setLastSystemStepCounts(currentSytemStep);
            HDDataStorage.getInstance().setLastSystemStepTimestamp(System.currentTimeMillis());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public static StepCounter getInstance() {
        return StepCounter.LazyHolder.sInstance;
    }

    /**
     * Sets the listener before registering, so the first change can already be delivered.
     */
    public void register(Context applicationContext, OnTodayStepChangeListener onTodayStepChangeListener) {
        this.mOnTodayStepChangeListener = onTodayStepChangeListener;

        init(applicationContext);
    }

    /**
     * Resets the total to unknown, so the next register waits for a fresh server value before
     * counting.
     */
    public void unregister() {
        this.mTodayStepCount = -1;

        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }

        this.mOnTodayStepChangeListener = null;
    }

    public long getTodayStepCount() {
        return this.mTodayStepCount;
    }

    private static class LazyHolder {
        private static final StepCounter sInstance = new StepCounter();
    }

    public interface OnTodayStepChangeListener {
        void onChange(int todayStepCount);
    }
}
