/*
 * Signs the user in and then shows the daily sign-in dialog. It decides once, from the stored last
 * sign time, whether today is already signed. On the io scheduler it submits the sign request,
 * then either passes the refusal through or fetches the sign info. It handles the result on the
 * main thread. A first sign-in of the day records the time, posts RefreshTaskListEvent and shows
 * the dialog in just-signed mode. An already-signed day shows the dialog only when everyTime is
 * set.
 */
package com.sohu.quicknews.newTaskModel.signTask;

import android.app.Activity;

import com.sohu.commonLib.bean.EverydaySignGetBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.RefreshTaskListEvent;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class NewSignTaskDialogManager {

    /**
     * everyTime shows the dialog even when today was already signed. showFailToast shows the
     * failure message as a toast.
     */
    public static void sign(Activity activity, boolean everyTime, boolean showFailToast) {

        // Captured before any network call, and both the flatMap and the subscriber use this same
        // value.
        boolean signedForToday = TimeUtil.isSameDate(TimeUtil.getCurrentTimeMillis(), UserPrefs.getInstance().getLastSignTime());
        //先提交签到请求，再拉取签到信息
        Observable.just("")
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(s -> NewTaskNetManager.getInstance().everydaySign(new CommonRequest()))
                .flatMap(response -> {
                    // 今天第一次签到被拒时不再拉取签到信息，带着错误码交给回调
                    if (!signedForToday && response.getCode() != 0) {
                        // The refused response carries only the sign call's code and message, with
                        // no data, and it skips the info fetch. When today was already signed, a
                        // non-zero sign code is ignored and the info is fetched anyway.
                        BaseResponse<EverydaySignGetBean> refused = new BaseResponse<>();
                        refused.setCode(response.getCode());
                        refused.setMessage(response.getMessage());
                        return Observable.just(refused);
                    }
                    // Reached when today was already signed or when the sign call returned code 0.
                    return NewTaskNetManager.getInstance().everydaySignGet(new CommonRequest());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<EverydaySignGetBean>() {
                    // The dialog is shown only while the activity is neither finishing nor
                    // destroyed, because this runs after the network round trip.
                    @Override
                    public void onSuccess(EverydaySignGetBean everydaySignGetBean) {
                        // The time is stamped from the device clock at success, so later calls
                        // that same day count as already signed.
                        if (!signedForToday) {
                            //今天第一次签到，记录签到时间
                            UserPrefs.getInstance().setLastSignTime(TimeUtil.getCurrentTimeMillis());
                            //刷新任务列表
                            RxBus.getDefault().post(new RefreshTaskListEvent());
                        }
                        //成功的话，弹出领取弹窗
                        if ((everyTime || !signedForToday)
                                && !activity.isFinishing() && !activity.isDestroyed()) {
                            //第一次需要展示领取成功的弹窗
                            new NewSignTaskDialog(activity, everydaySignGetBean, !signedForToday).show();
                        }
                    }

                    // The failure message is shown for 2000 milliseconds, and only when
                    // showFailToast is set.
                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        if (showFailToast) {
                            UINormalToast.makeText(activity, msg, 2000.0F).show();
                        }
                    }

                    // The Disposable is not stored, so the chain always runs to completion, and
                    // onSuccess's activity check covers a closed screen.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}
