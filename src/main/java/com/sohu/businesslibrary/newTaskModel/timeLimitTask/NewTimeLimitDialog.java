/*
 * Shows a dialog with a title, subtitle, open button and close button for a time-limited rush
 * task. Pressing open sends a TimeLimitedRushRequest for the task and subtask through
 * NewTaskNetManager. On success this dialog closes and NewTimeLimitResultDialog opens with the
 * returned bean; on failure it closes and shows a toast. The subscription's Disposable links the
 * request to the dialog's lifecycle and is disposed on detach.
 */
package com.sohu.businesslibrary.newTaskModel.timeLimitTask;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.TimeLimitedRushBean;
import com.sohu.businesslibrary.commonLib.bean.request.TimeLimitedRushRequest;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewTimeLimitDialog extends BaseUIDialog {
    private View openButton;
    private View closeButton;
    private TextView titleView;
    private TextView subTitleView;
    /**
     * Set in onSubscribe and disposed, then nulled, in onDetachedFromWindow. It is null before the
     * first tap and after detach.
     */
    private Disposable rushDisposable;

    /**
     * taskId and subTaskId are captured by the open button's listener and forwarded unchanged to
     * requestRush. title and subTitle are shown as given.
     */
    public NewTimeLimitDialog(@NonNull Context context, final int taskId, final int subTaskId, String title, String subTitle) {
        super(context);

        setContentView(R.layout.dialog_new_time_limit_open);
        openButton = findViewById(R.id.mLimitOpenBtn);
        closeButton = findViewById(R.id.mCloseBtn);
        titleView = findViewById(R.id.mLimitTitleTv);
        subTitleView = findViewById(R.id.mLimitSubTitleTv);

        titleView.setText(title);
        subTitleView.setText(subTitle);

        openButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Each accepted click starts a new request, and the dialog stays open until a
                // callback below closes it.
                NewTimeLimitDialog.this.requestRush(taskId, subTaskId);
            }
        });
        closeButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                NewTimeLimitDialog.this.dismiss();
            }
        });
    }

    private void requestRush(final int taskId, final int subTaskId) {

        // Each call builds a fresh request and subscription, and onSubscribe overwrites
        // rushDisposable with the latest one, so only that one is disposed on detach.
        NewTaskNetManager.getApi().timeLimitedRush(new TimeLimitedRushRequest(taskId, subTaskId))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<TimeLimitedRushBean>() {
                    // The Disposable is kept so that a pending request is cancelled once this
                    // dialog leaves its window.
                    @Override
                    public void onSubscribe(Disposable d) {
                        rushDisposable = d;
                    }

                    @Override
                    public void onSuccess(TimeLimitedRushBean bean) {
                        // postEvent66 runs before the dialogs change, so it is called on every
                        // successful rush whatever the bean holds.
                        UserInfoManager.postEvent66();
                        //关闭当前弹窗，弹出结果弹窗。
                        NewTimeLimitDialog.this.dismiss();
                        // The result dialog is built from this dialog's context after dismiss. It
                        // receives taskId and the bean, but not subTaskId.
                        NewTimeLimitResultDialog.showDialog(NewTimeLimitDialog.this.getContext(), taskId, bean);
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable e) {
                        // Failure closes the dialog before the toast, so retrying means opening
                        // the dialog again.
                        NewTimeLimitDialog.this.dismiss();
                        // -2: no network
                        if (code == -2) {
                            // Toasts take the application context from CommonLibrary rather than
                            // this just-dismissed dialog. Code -2 shows the no-network string, any
                            // other code shows the server message, each with 2000.0F as the
                            // duration argument.
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), NewTimeLimitDialog.this.getContext().getResources().getString(R.string.network_no_or_weak), 2000.0F).show();
                        } else {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), message, 2000.0F).show();
                        }
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling after dispose drops the reference, so a later detach does not dispose the same
        // subscription again.
        if (rushDisposable != null) {
            rushDisposable.dispose();
            rushDisposable = null;
        }
    }

    /**
     * taskName and description become the dialog's title and subtitle.
     */
    public static void showDialog(@NonNull Context context, int taskId, int subTaskId, String taskName, String description) {
        NewTimeLimitDialog dialog = new NewTimeLimitDialog(context, taskId, subTaskId, taskName, description);
        dialog.show();
    }

}
