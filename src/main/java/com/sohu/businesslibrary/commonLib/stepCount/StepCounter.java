/*
 * Reads the device's step-counter sensor once and uploads the value for the logged-in user.
 * startCounting checks the login, the step-counter feature, the sensor service and the sensor, and
 * reports 3 to the listener when any of them is missing. Otherwise it registers a listener that
 * acts on the first event only: it stores the count in the shared static stepCount, unregisters
 * itself, submits the count, and schedules two more submissions at 30 and 60 seconds on the main
 * handler. Each submission keeps its subscription in the static disposable; a completed submission
 * reports 0 and clears the pending retries, while an error reports 3.
 */
package com.sohu.businesslibrary.commonLib.stepCount;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.sohu.businesslibrary.otherModel.net.CommonHttpManager;
import com.sohu.businesslibrary.userModel.bean.NewStepRequestBean;
import com.sohu.businesslibrary.userModel.utils.UserModelUtils;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StepCounter {
    private static final String tag = "StepCounter";
    /**
     * Last value read from the sensor; TYPE_STEP_COUNTER reports the total steps since the last
     * device reboot.
     */
    private static int stepCount;

    /**
     * Shared by all submissions, so a later submission overwrites the handle of an earlier one.
     */
    private static Disposable disposable;
    /**
     * Used only for the delayed retries, which lets onComplete cancel all of them at once with
     * removeCallbacksAndMessages(null).
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void submitSteps(SubmitStepListener stepListener) {
        NewStepRequestBean bean = new NewStepRequestBean();
        bean.setUserId(UserInfoManager.getUserInfo().getUserId());
        bean.setToken(UserInfoManager.getUserInfo().getAppSessionToken());
        // The count is sent as a decimal string, e.g. 4521 becomes "4521".
        bean.setStepCount(stepCount + "");

        CommonHttpManager.getNewCommonHttpApi()
                .submitStep(bean)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onNext(@NonNull BaseResponse<String> voidBaseResponse) {
                        String data = voidBaseResponse.getData();
                        // On response code 100003 the local user is logged out and the app-level
                        // logout handling runs.
                        if (voidBaseResponse.getCode() == 100003) {
                            UserInfoManager.logout();
                            UserModelUtils.handleLogout();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Disposing and clearing the handle means the next submission starts with
                        // no stale subscription.
                        if (null != disposable) {
                            disposable.dispose();
                            disposable = null;
                        }
                        // Only the first submission carries a listener, because the timed retries
                        // pass null, so the caller hears 0 at most once from here.
                        if (stepListener != null) stepListener.onFinish(0);
                        // Removes both pending retries, so one completed round trip stops any
                        // further uploads.
                        mainHandler.removeCallbacksAndMessages(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != disposable) {
                            disposable.dispose();
                            disposable = null;
                        }
                        // Unlike onComplete, an error leaves the scheduled retries in place, so a
                        // failed first upload is tried again at 30 and 60 seconds.
                        if (stepListener != null) stepListener.onFinish(3);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Assigns the static field, not the parameter of the same name.
                        StepCounter.disposable = disposable;
                    }
                });
    }

    public static void startCounting(SubmitStepListener stepListener) {
        // Every early exit reports 3, the same code used for a failed upload, so the listener
        // cannot tell which check stopped counting.
        if (!UserInfoManager.isLoggedIn()) {
            //未登录时直接返回
            if (stepListener != null) stepListener.onFinish(3);
            return;
        }

        //检测计步器是否可用
        PackageManager packageManager = CommonLibrary.getInstance().getApplication().getPackageManager();
        // Checking the system feature first lets devices without step-counter hardware exit before
        // the sensor service is queried.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            if (stepListener != null) stepListener.onFinish(3);
            return;
        }

        final SensorManager sensorManager = (SensorManager) CommonLibrary.getInstance().getApplication().getSystemService(Context.SENSOR_SERVICE);
        if (null == sensorManager) {
            if (stepListener != null) stepListener.onFinish(3);
            return;
        }

        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (null == detectorSensor) {
            if (stepListener != null) stepListener.onFinish(3);
            return;
        }
        // Registered at the fastest rate so the first event arrives quickly; because the listener
        // removes itself on that event, each call takes one reading.
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] holds the cumulative count as a float, and the cast truncates it, e.g.
                // 4521.0 becomes 4521.
                stepCount = (int) event.values[0];
                LogUtil.logInfoWithTag(tag, "onSensorChanged: " + stepCount);
                sensorManager.unregisterListener(this);
                // Each call that gets a reading schedules its own pair of retries; they all read
                // the shared stepCount, so they send whichever value was read last.
                submitSteps(stepListener);
                //防止数据未提交成功, 做延时提交
                mainHandler.postDelayed(() -> resubmitSteps(), 30 * 1000L);
                mainHandler.postDelayed(() -> resubmitStepsLate(), 60 * 1000L);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        }, detectorSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Both retry helpers resend the current stepCount without a listener.
     */
    private static void resubmitSteps() {
        submitSteps(null);
    }

    private static void resubmitStepsLate() {
        submitSteps(null);
    }

    /**
     * 提交步数监听
     */
    public interface SubmitStepListener {
        /**
         * type is 0 after a completed upload, and 3 when the user is not logged in, the sensor is
         * unavailable or the upload fails.
         */
        void onFinish(int type);
    }
}
