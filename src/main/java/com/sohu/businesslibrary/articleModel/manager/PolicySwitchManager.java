/*
 * Fetches four integer policy switches from the server configuration and caches them in static
 * fields, answering later requests from that cache. fetchPolicyState either posts the cached value
 * for the requested type at once or, until a load succeeds, requests the configuration, copies the
 * four switches on success and then posts. Callbacks for the four known types run on the main
 * thread through notifyCallback, in the onNext and onError paths alike, and receive the current
 * field values, which start at 0. clearCache only drops the loaded flag, so the next fetch reloads
 * while the old values stay in the fields.
 */
package com.sohu.businesslibrary.articleModel.manager;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sohu.businesslibrary.userModel.bean.ConfigurationRequestBean;
import com.sohu.businesslibrary.userModel.net.UserApi;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.ConfigurationResponseBean;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 政策开关
 */
public class PolicySwitchManager {
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread delivered the
     * response.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final int TYPE_READ_AND_INVITE = 1;
    public static final int TYPE_CASH_AND_COIN = 2;
    public static final int TYPE_ACTIVITY_ENTRY = 3;
    public static final int TYPE_TASK = 4;
    private static int readAndInviteSwitch = 0;
    private static int cashAndCoinSwitch = 0;
    private static int activityEntrySwitch = 0;
    private static int taskSwitch = 0;

    private static boolean loaded = false;

    public static void clearCache() {
        loaded = false;
    }

    /**
     * A type outside the four constants matches no case, so the callback is never invoked for it.
     */
    private static void notifyCallback(final int type, final PolicyStateCallBack callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case TYPE_READ_AND_INVITE:
                        callback.onResult(readAndInviteSwitch);
                        break;
                    case TYPE_CASH_AND_COIN:
                        callback.onResult(cashAndCoinSwitch);
                        break;
                    case TYPE_ACTIVITY_ENTRY:
                        callback.onResult(activityEntrySwitch);
                        break;
                    case TYPE_TASK:
                        callback.onResult(taskSwitch);
                        break;
                }
            }
        });
    }

    /**
     * loaded turns true only after a successful response, so each call made before then sends its
     * own request.
     */
    public static synchronized void fetchPolicyState(final int type, final PolicyStateCallBack callback) {
        if (loaded) {
            notifyCallback(type, callback);
        } else {
            UserApi userApi = UserModelNetManager.getUserApi();
            ConfigurationRequestBean configurationRequestBean = new ConfigurationRequestBean();
            // The request carries the device brand and a fixed type of 1.
            configurationRequestBean.brand = Build.BRAND;
            configurationRequestBean.type = 1;
            userApi.getConfigByVer(configurationRequestBean).Z3(Schedulers.d())
                    .H5(Schedulers.d())
                    .l7(Schedulers.d())
                    .subscribe(new Observer<BaseResponse<ConfigurationResponseBean>>() {
						
                        @Override
						public void onNext(BaseResponse<ConfigurationResponseBean> data) {

                            // A non-zero errorCode or missing data leaves the switches and the
                            // loaded flag as they were, but the callback below still fires with
                            // those old values.
                            if (data.errorCode == 0 && data.data != null) {
                                LogUtil.logInfoWithTag("kami", "configurationPolicy" + data.data.toString());
                                activityEntrySwitch = data.data.policySwitchActivityEntry;
								readAndInviteSwitch = data.data.policySwitchReadAndInvite;
                                cashAndCoinSwitch = data.data.policySwitchCashAndCoin;
                                taskSwitch = data.data.policySwitchTask;
                                loaded = true;
                            }
                            notifyCallback(type, callback);
                        }

                        @Override
						public void onError(Throwable e) {
                            // On failure the caller still gets an answer, built from whatever
                            // values are cached, which are 0 if nothing has loaded yet.
                            notifyCallback(type, callback);
                        }

                        @Override
						public void onComplete() {
                        }

                        @Override
						public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * Receives the raw switch value for the requested type. 0 is both the initial value and what a
     * caller sees before any successful load.
     */
    public static interface PolicyStateCallBack {
        public void onResult(int policyState);
    }
}
