/*
 * Answers whether one of four feature switches is on. All four are fetched from a configuration
 * endpoint and served from static fields once a fetch succeeds. The switch values and the fetched
 * flag are shared by every caller. Answers arrive through the callback on the main thread. If a
 * request fails or returns an error, callers get the current values and the next call tries again;
 * clearState forces a refetch.
 */
package com.sohu.quicknews.articleModel.manager;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.userModel.bean.ConfigurationRequestBean;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.quicknews.userModel.net.UserApi;
import com.sohu.quicknews.userModel.net.UserModelNetManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PolicySwitchManager {

    public static final int READ_INVITE_TYPE = 1;//阅读赚、邀请好友
    public static final int MSG_REWARD_TYPE = 2;//现金、金币
    public static final int ACT_TYPE = 3;//活动入口
    public static final int TASK_TYPE = 4;//任务
    /**
     * Values are stored as received from the server; 0 is only the local value before a successful
     * fetch.
     */
    private static int readInviteState = 0;//默认关
    private static int msgRewardState = 0;//默认关
    private static int actState = 0;//默认关
    private static int taskState = 0;//默认关
    private static boolean hasGetPolicyState;

    /**
     * Bound to the main looper so callbacks run on the main thread, even though the response is
     * handled on an io thread.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The lock covers only the cache check and the request setup. The response is handled later on
     * an io thread, outside the lock.
     */
    public static synchronized void getPolicyState(final int type, final PolicyStateCallBack policyStateCallBack) {

        if (hasGetPolicyState) {
            defaultPolicy(type, policyStateCallBack);
        } else {
            UserApi userModeNetApi = UserModelNetManager.getUserModeNetApi();
            ConfigurationRequestBean configurationRequestBean = new ConfigurationRequestBean();
            configurationRequestBean.brand = Build.BRAND;
            configurationRequestBean.type = 1;
            userModeNetApi.getConfigByVer(configurationRequestBean).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Observer<BaseResponse<ConfigurationResponseBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(BaseResponse<ConfigurationResponseBean> response) {
                    // Only errorCode 0 with non-null data sets the flag. Otherwise the flag stays
                    // false so the next call requests again, while this caller still gets the
                    // current values.
                    if (response.errorCode == 0 && (response.data != null)) {
                        LogUtil.d("kami","configurationPolicy" + response.data.toString());
                        actState = response.data.policySwitchActivityEntry;
                        readInviteState = response.data.policySwitchReadAndInvite;
                        msgRewardState = response.data.policySwitchCashAndCoin;
                        taskState = response.data.policySwitchTask;
                        hasGetPolicyState = true;
                    }
                    // Runs in both branches, so the caller gets an answer even for an error
                    // response.
                    defaultPolicy(type, policyStateCallBack);
                }

                @Override
                public void onError(Throwable e) {
                    // Network errors fall back to the existing values, which are 0 unless an
                    // earlier fetch succeeded.
                    defaultPolicy(type, policyStateCallBack);
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Example: type 2 after a response with policySwitchCashAndCoin 1 delivers 1. A type outside 1
     * to 4 matches no case, and the callback never runs.
     */
    private static void defaultPolicy(final int type, final PolicyStateCallBack policyStateCallBack) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case READ_INVITE_TYPE:
                        policyStateCallBack.onPolicyState(readInviteState);
                        break;
                    case MSG_REWARD_TYPE:
                        policyStateCallBack.onPolicyState(msgRewardState);
                        break;
                    case ACT_TYPE:
                        policyStateCallBack.onPolicyState(actState);
                        break;
                    case TASK_TYPE:
                        policyStateCallBack.onPolicyState(taskState);
                        break;
                }
            }
        });
    }

    public static interface PolicyStateCallBack {
        public void onPolicyState(int state);
    }

    /**
     * 清除已获取政策开关的标记，下次重新请求
     */
    public static void clearState() {
        hasGetPolicyState = false;
    }

}
