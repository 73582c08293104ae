/*
 * Reads the device step counter once and uploads the value for the logged-in user. submit checks,
 * in order, login, the step-counter feature, the sensor service and the sensor itself, and reports
 * status 3 to the listener at the first one that fails. Otherwise it registers a listener that
 * takes one reading, unregisters itself, submits, and schedules two more submits. The reading is
 * kept in the static stepCount, so the delayed submits resend the same value. Those retries wait
 * in the main-thread handler's queue until a completed request clears it.
 */
package com.sohu.quicknews.commonLib.stepCount;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.otherModel.net.CommonHttpManager;
import com.sohu.quicknews.userModel.bean.NewStepRequestBean;
import com.sohu.quicknews.userModel.utils.UserModelUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class StepCounter {
    private static final String TAG = "StepCounter";
    /**
     * Holds the last reading taken by submit; doSubmit sends whatever value is stored here.
     */
    private static int stepCount;
    /**
     * Main-looper handler whose only pending callbacks are the delayed retries posted below, so
     * clearing all of its messages cancels exactly those retries.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Disposable disposable;

    public static void submit(SubmitStepListener listener) {
        if (!UserInfoManager.isLogin()) {
            if (null != listener) {
                listener.onFinish(3);
            }
            return;
        }
        PackageManager packageManager = MApplication.mContext.getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            if (null != listener) {
                listener.onFinish(3);
            }
            return;
        }

        SensorManager sensorManager = (SensorManager) MApplication.mContext.getSystemService(Context.SENSOR_SERVICE);
        if (null == sensorManager) {
            if (null != listener) {
                listener.onFinish(3);
            }
            return;
        }
        Sensor stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (null == stepCounterSensor) {
            if (null != listener) {
                listener.onFinish(3);
            }
            return;
        }

        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // The step counter reports a float in values[0], and the cast truncates it; for
                // example, 1234.0 becomes 1234.
                stepCount = (int) event.values[0];
                LogUtil.d(TAG, "onSensorChanged: " + stepCount);
                // Unregistering on the first event limits each submit call to a single reading.
                sensorManager.unregisterListener(this);
                doSubmit(listener);
                // resubmit later; a successful submit clears the pending retries
                handler.postDelayed(() -> doSubmit(null), 30000);
                // The retries fire 30 s and 60 s after the reading and pass a null listener, so
                // the caller gets at most one result, from the first submit.
                handler.postDelayed(() -> doSubmit(null), 60000);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        }, stepCounterSensor, SensorManager.SENSOR_DELAY_FASTEST);
    }


    private static void doSubmit(SubmitStepListener listener) {
        NewStepRequestBean requestBean = new NewStepRequestBean();
        requestBean.setUserId(UserInfoManager.getUserInfo().getUserId());
        requestBean.setToken(UserInfoManager.getUserInfo().getAppSessionToken());
        // The count is sent as a decimal string; for example, 1234 becomes "1234".
        requestBean.setStepCount(stepCount + "");
        // The request runs on the io scheduler and its results arrive on the main thread, the same
        // thread where the handler retries run.
        CommonHttpManager.getNewCommonHttpApi().updateCount(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Observer<BaseResponse<String>>() {
                    @Override
                    public void onComplete() {
                        if (null != disposable) {
                            disposable.dispose();
                            disposable = null;
                        }
                        if (null != listener) {
                            listener.onFinish(0);
                        }
                        // Only a completed request removes the pending retries; onError leaves
                        // them queued, so a failed first submit is still retried.
                        handler.removeCallbacksAndMessages(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != disposable) {
                            disposable.dispose();
                            disposable = null;
                        }
                        if (null != listener) {
                            listener.onFinish(3);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        String data = baseResponse.getData();
                        // A response code of 100003 clears the stored user info and sends the
                        // token-overdue event.
                        if (baseResponse.getCode() == 100003) {
                            UserInfoManager.cleanUserInfo();
                            UserModelUtils.sendEventTokenOverdueSuccess();
                        }
                    }
                });
    }

    public interface SubmitStepListener {
        /**
         * status is 0 after a completed upload, and 3 for any failure or when step data cannot be
         * read.
         */
        void onFinish(int status);
    }
}
