/*
 * Signs the user in for the day, then fetches the daily sign status and shows it in a dialog. The
 * sign-in call and the status call run in sequence on the io scheduler. A refused first sign-in
 * skips the status call. When a sign-in succeeds and was not yet recorded for today, the server
 * time is stored in UserTaskPrefs and a CloseEvent is posted. The dialog shows only if forced or
 * new, and a failure toast shows only when the caller asks for one.
 */
package com.sohu.quicknews.newTaskModel.sign;

import android.app.Activity;

import com.sohu.commonLib.bean.EverydaySignBean;
import com.sohu.commonLib.bean.EverydaySignGetBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.CloseEvent;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.prefs.UserTaskPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.newTaskModel.d.TaskApiFactory;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SignInHelper {

    public static void signIn(Activity activity, boolean force, boolean errUIFeedback) {
        // Computed once, before any request, and captured by the whole chain. For example, if the
        // stored sign time falls on yesterday's server date, this is false and the call counts as
        // today's first sign-in.
        boolean hasSigned = DateUtils.isSameDay(DateUtils.getCurrentServerTime(), UserTaskPrefs.getInstance().getLastSignTime());

        // 先提交签到请求，再拉取签到信息: the dialog shows the sign info of the second request.
        // Both run on the io scheduler, and the observer is called on the main thread.
        Observable.just("").observeOn(Schedulers.io())
                .flatMap((s) -> requestSignIn(s))
                .flatMap((response) -> requestSignInStatus(response, hasSigned))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EverydaySignGetBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(EverydaySignGetBean result) {
                        // Only a first sign-in stores the time, so later calls on the same day see
                        // hasSigned as true.
                        if (!hasSigned) {
                            UserTaskPrefs.getInstance().setLastSignTime(DateUtils.getCurrentServerTime());
                            RxBus.getInstance().post(new CloseEvent());
                        }

                        // force reopens the dialog for an already-signed user, and the activity
                        // checks avoid showing it on a closing activity.
                        if ((force || !hasSigned) && !activity.isFinishing() && !activity.isDestroyed()) {
                            new SignDialog(activity, result, !hasSigned).show();
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg, Throwable e) {
                        // Callers that sign in silently pass false and get no toast.
                        if (errUIFeedback) {
                            ToastUtils.makeToast(activity, activity.getString(R.string.new_task_sign_failure), 2000.0F).display();
                        }
                    }
                });
    }

    /**
     * The seed string from just("") is ignored.
     */
    private static ObservableSource<BaseResponse<EverydaySignBean>> requestSignIn(String s) throws Exception {
        return TaskApiFactory.getApi().signInEveryday(new CommonRequest());
    }

    /**
     * When already signed, the sign-in response code is ignored and the status is always fetched.
     */
    private static ObservableSource<BaseResponse<EverydaySignGetBean>> requestSignInStatus(BaseResponse<EverydaySignBean> response, boolean hasSigned) throws Exception {
        // A refused first sign-in of the day goes on to the observer with its code, not the status.
        if (!hasSigned && response.getCode() != 0) {
            BaseResponse<EverydaySignGetBean> refused = new BaseResponse<>();
            refused.setCode(response.getCode());
            refused.setMessage(response.getMessage());
            return Observable.just(refused);
        }
        return TaskApiFactory.getApi().getEverydaySign(new CommonRequest());
    }
}
