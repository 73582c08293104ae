/*
 * Shows a dialog with a given title and subtitle whose open button starts a time-limited task on
 * the server for a task and subtask id. The request runs on the IO scheduler and its result comes
 * back on the main thread. Either way the dialog closes itself: success refreshes user info and
 * opens the result dialog with the response, and failure shows a toast. The subscription handle is
 * kept in a field and disposed when the dialog is detached. The static show method builds and
 * shows the dialog in one call.
 */
package com.sohu.quicknews.newTaskModel.timeLimitTask;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sohu.commonLib.bean.TimeLimitedRushBean;
import com.sohu.commonLib.bean.request.TimeLimitedRushRequest;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;
import com.sohu.uilib.util.UIDebouncedOnClickListener;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 给新任务体系使用的限时任务开启窗口
 */
public class NewTimeLimitDialog extends BaseUIDialog {

    private View mLimitOpenBtn;
    private View mCloseBtn;
    private TextView mLimitTitleTv;
    private TextView mLimitSubTitleTv;
    /**
     * Null until the open button's request subscribes, and reset to null after it is disposed on
     * detach.
     */
    private Disposable rushDisposable;

    public NewTimeLimitDialog(Context context, int taskId, int subTaskId, String title, String subTitle) {
        super(context);
        setContentView(R.layout.dialog_new_time_limit_open);

        mLimitOpenBtn = findViewById(R.id.mLimitOpenBtn);
        mCloseBtn = findViewById(R.id.mCloseBtn);
        mLimitTitleTv = findViewById(R.id.mLimitTitleTv);
        mLimitSubTitleTv = findViewById(R.id.mLimitSubTitleTv);

        mLimitTitleTv.setText(title);
        mLimitSubTitleTv.setText(subTitle);

        // Debounced so that quick repeated taps do not send several open requests for the same
        // task.
        mLimitOpenBtn.setOnClickListener(new UIDebouncedOnClickListener() {
            @Override
            public void doClick(View view) {
                openTimeLimitTask(taskId, subTaskId);
            }
        });

        mCloseBtn.setOnClickListener(new UIDebouncedOnClickListener() {
            @Override
            public void doClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Builds the request from the two ids and subscribes with a callback that either hands the
     * response to the result dialog or reports the failure.
     */
    private void openTimeLimitTask(int taskId, int subTaskId) {
        TimeLimitedRushRequest request = new TimeLimitedRushRequest(taskId, subTaskId);
        NewTaskNetManager.getInstance().openTimeLimitedRush(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<TimeLimitedRushBean>() {
                    // The Disposable is kept so that a request still in flight is cancelled
                    // once this dialog leaves its window.
                    @Override
                    public void onSubscribe(Disposable d) {
                        rushDisposable = d;
                    }

                    @Override
                    public void onSuccess(TimeLimitedRushBean timeLimitedRushBean) {
                        // User info is refreshed before the result dialog opens, since a granted
                        // reward can change the user's balance.
                        UserInfoManager.sendGetUserInfoEventBus();
                        NewTimeLimitDialog.this.dismiss();
                        // The task id is passed on so that the result dialog can tag its click
                        // report with it.
                        NewTimeLimitResultDialog.show(NewTimeLimitDialog.this.getContext(), taskId, timeLimitedRushBean);
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable throwable) {
                        // The dialog closes on every failure, so the user must reopen it to try
                        // again.
                        NewTimeLimitDialog.this.dismiss();
                        // -2：无网络或网络较弱
                        if (code == -2){
                            UINormalToast.makeText(MApplication.mContext, NewTimeLimitDialog.this.getContext().getResources().getString(R.string.network_no_or_weak), 2000.0F).show();
                        } else {
                            // For any other code, the message text from the failed response is
                            // shown as it is.
                            UINormalToast.makeText(MApplication.mContext, message, 2000.0F).show();
                        }
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a dialog closed without any tap, when no request was ever
        // subscribed.
        if (rushDisposable != null) {
            rushDisposable.dispose();
            rushDisposable = null;
        }
    }

    /**
     * Each call creates a new dialog instance, so two calls give two separate dialogs.
     */
    public static void show(Context context, int taskId, int subTaskId, String title, String subTitle) {
        NewTimeLimitDialog dialog = new NewTimeLimitDialog(context, taskId, subTaskId, title, subTitle);
        dialog.show();
    }

}
