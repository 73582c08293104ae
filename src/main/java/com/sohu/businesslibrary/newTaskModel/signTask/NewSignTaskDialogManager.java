/*
 * Signs the user in for today and then loads the sign-in detail, one request after the other, and
 * shows the result in NewSignTaskDialog on the main thread. Whether the user had already signed
 * today is worked out from the stored last sign time before any request. That value decides
 * whether a failed sign is passed on, whether the stored time is updated, and whether the dialog
 * shows the "just signed" layout. The last dialog shown is kept in a static field, so other code
 * can refresh its calendar switch or dismiss it.
 */
package com.sohu.businesslibrary.newTaskModel.signTask;

import android.app.Activity;

import com.sohu.businesslibrary.commonLib.bean.EverydaySignGetBean;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessUserPrefs;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshTaskListEvent;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class NewSignTaskDialogManager{

    /**
     * Set only when showSignDialog shows a dialog and cleared only by dismissDialog. A dialog
     * closed by its own buttons stays referenced here.
     */
    private static NewSignTaskDialog currentDialog;

    /**
     * The string argument is the "" seed from showSignDialog and is ignored. Each call sends a
     * fresh sign request.
     */
    private static ObservableSource fetchSignStatus(String s) throws Exception {
        return NewTaskNetManager.getApi().everydaySign(new CommonRequest());
    }

    /**
     * The detail request is made only after the sign call has emitted. A refused first sign of
     * the day is passed on with its code instead, so it is not shown as signed.
     */
    private static ObservableSource fetchSignDetail(BaseResponse baseResponse, boolean todaySigned) throws Exception {
        // When the user had already signed today, the detail is fetched whatever code the sign
        // call returned.
        if (!todaySigned && baseResponse.getCode() != 0) {
            BaseResponse refused = new BaseResponse();
            refused.setCode(baseResponse.getCode());
            refused.setMessage(baseResponse.getMessage());
            return Observable.just(refused);
        }
        return NewTaskNetManager.getApi().getEverydaySignInfo(new CommonRequest());
    }

    /**
     * 日历相关功能。刷新当前dialog的日历开关状态
     */
    public static void refreshCalendarState(){
        if (currentDialog == null){
            return;
        }
        currentDialog.refreshCalendarSwitch();
    }

    public static void dismissDialog(){
        if (currentDialog == null){
            return;
        }
        currentDialog.dismiss();
        currentDialog = null;
    }

    public static void showSignDialog(Activity activity, boolean showWhatEverSignStatus, boolean showErrorToast) {
        // Computed once before the requests, and the lambdas below capture it. Both the refusal
        // check and the success handler therefore use the state from before this sign.
        boolean todaySigned = TimeUtil.isSameDay(TimeUtil.now(), BusinessUserPrefs.getLastSignTime());
            // The "" seed starts the chain. The sign request, then the detail request or the
            // refusal, run in order, and the main-thread scheduler is applied just before
            // subscribing.
            Observable.just("")
                    .Z3(Schedulers.d())
                    .j2(NewSignTaskDialogManager::fetchSignStatus)
                    .j2(response -> fetchSignDetail((BaseResponse) response, todaySigned))
                    .Z3(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseSubscriberX<EverydaySignGetBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(EverydaySignGetBean data) {
                            // Only the first successful sign of the day records the time and asks
                            // task lists to refresh. A later call on the same day skips both.
                            if (!todaySigned){
                                BusinessUserPrefs.setLastSignTime(TimeUtil.now());
                                RxBus.getInstance().post(new RefreshTaskListEvent());
                            }
                            // A dialog is shown when the caller asked for it whatever the status,
                            // or when this was the first sign of the day. The finishing and
                            // destroyed checks prevent attaching a dialog to a window that is
                            // going away. !todaySigned becomes the dialog's signedRightNow.
                            if ((showWhatEverSignStatus || !todaySigned)
                                    && !activity.isFinishing() && !activity.isDestroyed()){
                                currentDialog = new NewSignTaskDialog(activity,data,!todaySigned);
                                currentDialog.show();
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMessage, Throwable t) {
                            // Errors stay silent unless the caller asked for a toast, which is
                            // shown for 2000 ms with the server or network message.
                            if (showErrorToast){
                                UINormalToast.makeText(activity,errorMessage,2000).show();
                            }
                        }
                    });
    }
}
