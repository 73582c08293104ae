/*
 * A task-list row for claiming an extra reward. A click first goes to the base item's handling,
 * and only when that does not consume it is the user routed through target 37 with a login-tips
 * extra. When that target runs, it posts a drawExtraReward request. Results arrive on the main
 * thread because they change actionButton and show toasts. Success shows a coin toast when coins
 * are positive, then disables the button and labels it as claimed. Both success and error call the
 * listener's onCancel.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.quicknews.articleModel.bean.ReadCountExtraReward;
import com.sohu.quicknews.articleModel.bean.request.CommonRequest;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.taskCenterModel.api.TaskApiProvider;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * @description 获取额外奖励
 */
public class GetExtraRewardTaskItem extends DynamicTaskItem {


    public GetExtraRewardTaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GetExtraRewardTaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GetExtraRewardTaskItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
    }

    public GetExtraRewardTaskItem(Context context, SingleTaskBean taskBean, TaskActionListener listener) {
        super(context, taskBean, listener);
    }

    /**
     * Always returns true, whether or not the base item handled the click. The reward request is
     * sent only from the ActionTarget's run, which UriRouter calls under the no-login handler.
     */
    @Override
    public boolean handleClick(View view) {
        boolean clicked = super.handleClick(view);
        if (!clicked) {
            Bundle bundle = new Bundle();
            bundle.putString("loginTipsType", "loginTipsTask");
            NoLoginWithExtrasHandler listener = new NoLoginWithExtrasHandler();
            UriRouter.openPageWithListener(listener, new ActionTarget(context, 37, bundle) {
                @Override
                public void run() {
                    //点击回调
                    getExtraReward();
                }
            });
        }
        return true;
    }

    private void getExtraReward() {
        CommonRequest request = new CommonRequest();
        // Subscribes on the io scheduler and observes on the main thread, so the callbacks below
        // can touch views directly.
        TaskApiProvider.getPrimaryApi().drawExtraReward(request)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new ResponseCallback<ReadCountExtraReward>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onSuccess(ReadCountExtraReward readCountExtraReward) {

                // A reward of 0 coins or less shows no toast, but the button is still marked as
                // claimed.
                if (readCountExtraReward.getCoins > 0) {
                    RewardDialogs.showRewardToast(1, readCountExtraReward.getCoins);
                }
                actionButton.setEnabled(false);
                actionButton.setText("已领取");
                if (listener != null) {
                    listener.onCancel();
                }
            }

            // Message-only replies leave the button and listener untouched.
            @Override
            public void onSuccessWithMessage(String msg, ReadCountExtraReward readCountExtraReward) {

            }

            @Override
            public void onMessage(String message) {

            }

            @Override
            public void onError(int errorCode, String errorMsg, Throwable e) {
                // Shows the server's error text through the application context and releases the
                // listener, but leaves the button enabled so the claim can be tried again.
                ToastUtils.makeToast(MApplication.mContext, errorMsg, 2000.0F).display();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Type 43 identifies this row kind to whatever builds task items by type.
     */
    @Override
    public int getType() {
        return 43;
    }
}
