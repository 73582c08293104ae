/*
 * A task-list row for manually claiming a tribute reward. A click falls back to the base item
 * first; if that does not handle it, the user is routed through target 36 with a login-tips extra,
 * and when the target runs a manualGetTribute request is sent. Work runs on the io scheduler and
 * results are handled on the main thread. A positive coin amount shows a reward toast, and the
 * button is disabled and labelled as claimed. Message replies only show a toast, and errors show
 * the error text; success and error both call the listener's onCancel.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.taskCenterModel.bean.ContributeRequest;
import com.sohu.quicknews.taskCenterModel.bean.ContributeResponse;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Description: 领取奖励
 */
public class GetRewardTaskItem extends DynamicTaskItem {

    public GetRewardTaskItem(Context context, SingleTaskBean singleTaskBean) {
        super(context, singleTaskBean);
    }

    public GetRewardTaskItem(Context context, SingleTaskBean singleTaskBean, TaskActionListener listener) {
        super(context, singleTaskBean, listener);
    }

    public GetRewardTaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GetRewardTaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetRewardTaskItem(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 39;
    }

    /**
     * Returns true in every case. The network call is made only when UriRouter runs the
     * ActionTarget, after the no-login handler has dealt with the login state.
     */
    @Override
    public boolean handleClick(View view) {
        boolean clicked = super.handleClick(view);
        if (!clicked) {
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsTask");
            NoLoginWithExtrasHandler listener = new NoLoginWithExtrasHandler();
            UriRouter.openPageWithListener(listener, new ActionTarget(context, 36, bundle) {
                @Override
                public void run() {
                    //点击回调
                    getContribute();
                }
            });
        }
        return true;
    }

    private void getContribute() {
        UserRepository.getUserApiAlt().manualGetTribute(new ContributeRequest())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResponseCallback<ContributeResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(ContributeResponse response) {
                // A zero or negative coin amount skips the toast, but the row is still marked as
                // claimed.
                if (response.getCoins > 0) {
                    RewardDialogs.showRewardToast(1, response.getCoins);
                }

                actionButton.setEnabled(false);
                actionButton.setText("已领取");
                if (listener != null) {
                    listener.onCancel();
                }
            }

            // A reply carrying a message only shows that message; the button stays enabled and the
            // listener is not called.
            @Override
            public void onSuccessWithMessage(String msg, ContributeResponse response) {
                ToastUtils.makeToast(context, msg, 2000.0F).display();
            }

            @Override
            public void onMessage(String message) {
                ToastUtils.makeToast(context, message, 2000.0F).display();
            }

            @Override
            public void onError(int errorCode, String errorMsg, Throwable e) {
                // On error the button stays enabled, so the user can try again, and the listener
                // is released.
                ToastUtils.makeToast(context, errorMsg, 2000.0F).display();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
