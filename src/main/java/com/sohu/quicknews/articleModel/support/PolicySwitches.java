/*
 * Caches four feature switches fetched from the user configuration API and reports one requested
 * switch to a listener on the main thread. The first requestPolicyState call, and the first after
 * reset, sends a request carrying the device brand; a successful response fills the static fields
 * and sets fetched, so later calls answer from the cache without a network call. On an error or a
 * non-zero error code the listener is still called, with whatever the fields hold, which is 0
 * before any successful fetch.
 */
package com.sohu.quicknews.articleModel.support;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.userModel.api2.UserApi;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.ConfigurationRequestBean;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PolicySwitches {

    /**
     * 阅读得收益与邀好友功能开关
     */
    public static final int POLICY_READ_AND_INVITE = 1;

    /**
     * 提现和我的金币功能开关
     */
    public static final int POLICY_CASH_AND_COIN = 2;

    /**
     * 活动入口功能开关
     */
    public static final int POLICY_ACTIVITY_ENTRY = 3;

    /**
     * 任务列表功能开关
     */
    public static final int POLICY_TASK = 4;

    /**
     * Receives the switch value exactly as the server sent it, as an int.
     */
    public interface PolicyStateListener {
        public void onPolicyState(int isOpen);
    }

    private static int readAndInvite;

    private static int cashAndCoin;

    private static int activityEntry;

    private static int task;

    /**
     * Set only after a successful response; reset clears it to force the next request to fetch
     * again.
     */
    private static boolean fetched;

    /**
     * Bound to the main looper, so every listener call runs on the UI thread even though responses
     * arrive on an IO thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized covers only the check and the request setup, because the response arrives
     * later. Two calls made before the first response therefore both send a request, and each
     * listener gets its own callback.
     */
    public synchronized static void requestPolicyState(final int policyType, final PolicyStateListener listener) {
        if(fetched) {
            notifyPolicyState(policyType, listener);
        } else {
            UserApi userApi = UserRepository.getUserApi();
            ConfigurationRequestBean bean = new ConfigurationRequestBean();
            bean.brand = Build.BRAND;
            bean.type = 1;
            // Subscribing and observing both happen on IO, so handleResponse writes the static
            // fields off the main thread; listeners are reached only through mainHandler.
            userApi.getConfigByVer(bean)
                    .observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<BaseResponse<ConfigurationResponseBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<ConfigurationResponseBean> bean) {
                            handleResponse(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a network failure the fields stay unchanged and fetched stays
                            // false, so the next call retries.
                            notifyPolicyState(policyType, listener);
                        }

                        @Override
                        public void onComplete() {
                        }

                        public void handleResponse(BaseResponse<ConfigurationResponseBean> response) {
                            // Only errorCode 0 with non-null data updates the switches and marks
                            // them fetched.
                            if(response.errorCode == 0 && response.data != null) {//正常
                                LogUtil.debug("kami", "configurationPolicy"+response.data.toString());
                                activityEntry = response.data.policySwitchActivityEntry;
                                readAndInvite = response.data.policySwitchReadAndInvite;
                                cashAndCoin = response.data.policySwitchCashAndCoin;
                                task = response.data.policySwitchTask;
                                fetched = true;
                                notifyPolicyState(policyType, listener);
                            } else {//异常！
                                notifyPolicyState(policyType, listener);
                            }
                        }

                    });
        }
    }

    /**
     * The fields are read when the posted Runnable runs, not when it is posted. A policyType
     * outside the four constants matches no case, and the listener is never called.
     */
    private static void notifyPolicyState(final int policyType, final PolicyStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (policyType) {
                    // 阅读得收益/邀请
                    case POLICY_READ_AND_INVITE:
                        listener.onPolicyState(readAndInvite);
                        break;
                    // 提现/我的金币
                    case POLICY_CASH_AND_COIN:
                        listener.onPolicyState(cashAndCoin);
                        break;
                    // 活动入口
                    case POLICY_ACTIVITY_ENTRY:
                        listener.onPolicyState(activityEntry);
                        break;
                    case POLICY_TASK:
                        listener.onPolicyState(task);
                        break;
                }
            }
        });
    }

    /**
     * Leaves the stored values in place; they remain until the next successful fetch overwrites
     * them.
     */
    public static void reset() {
        fetched = false;
    }
}
