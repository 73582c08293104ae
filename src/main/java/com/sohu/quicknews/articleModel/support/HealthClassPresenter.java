/*
 * Loads health-class data from ContentService and renders it into a caller-supplied container,
 * picking a done or an undone view from today's finish flag. The Disposable received in
 * onSubscribe is kept in a field so cancelLoad can stop a pending request. Only the success path
 * touches the UI; the result, error and failure callbacks do nothing, so the container keeps its
 * previous content.
 */
package com.sohu.quicknews.articleModel.support;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.articleModel.iView.HealthClassDoneView;
import com.sohu.quicknews.articleModel.iView.HealthClassUndoneView;
import com.sohu.quicknews.commonLib.net.ResponseCallback;

import io.reactivex.disposables.Disposable;

public class HealthClassPresenter {
    /**
     * Holds only the latest load's Disposable; a second loadHealthClass call overwrites it, so
     * cancelLoad then affects only the newest request.
     */
    private Disposable subscription;

    public void loadHealthClass(Context context, final ViewGroup vg_container) {

        ContentService.loadHealthClasses()
                .subscribe(new ResponseCallback<HealthClassBean>(){

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        subscription = disposable;
                    }

                    @Override
                    public void onResult(String code, HealthClassBean healthClassBean) {

                    }

                    @Override
                    public void onSuccess(HealthClassBean healthClassBean) {
                        // Clears earlier content first, so repeated successful loads replace the
                        // view instead of stacking a second one.
                        vg_container.removeAllViews();

                        FrameLayout holder;

                        // Only a flag of exactly 1 counts as finished; any other value, including
                        // 0, shows the undone view.
                        if(healthClassBean.getTodayInfo().getIsFinish() == 1) {// 已完成
                            HealthClassDoneView done = new HealthClassDoneView(context);
                            done.setData(healthClassBean);
                            holder = done;
                        } else {// 未完成
                            HealthClassUndoneView undone = new HealthClassUndoneView(context);
                            undone.setData(healthClassBean);
                            holder = undone;
                        }


                        // Fills the container's width and wraps the chosen view's height.
                        holder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                        vg_container.addView(holder);
                    }

                    @Override
                    public void onError(int errorCode, String message, Throwable e) {

                    }

                    @Override
                    public void onFailure(String code) {

                    }
                });

    }

    public void cancelLoad() {
        // The checks allow cancelLoad before any load has subscribed and avoid disposing an
        // already disposed request.
        if(subscription != null && !subscription.isDisposed())
            subscription.dispose();
    }
}
