/*
 * Fetches health-class data over the network and fills a container with one of two views,
 * depending on whether today's item is finished. Whatever the container held before is replaced.
 * The subscription handle is kept so that clear can dispose of a pending request. Failures and
 * token expiry leave the container unchanged.
 */
package com.sohu.quicknews.articleModel.manager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.quicknews.articleModel.bean.HealthClassBean;
import com.sohu.quicknews.articleModel.iView.HealthClassDoneView;
import com.sohu.quicknews.articleModel.iView.HealthClassUndoneView;
import com.sohu.quicknews.articleModel.net.NetManager;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriber;

import io.reactivex.disposables.Disposable;

public class HealthClassManager {

    /**
     * Set in onSubscribe on each fillContentView call, so it refers to the most recent request.
     */
    private Disposable disposable;

    public void fillContentView(Context context, ViewGroup viewGroup){
        NetManager.getHealthClass().subscribe(new BaseResponseSubscriber<HealthClassBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable=d;
            }

            @Override
            public void onSuccess(HealthClassBean bean) {
                // Removing the old views first means repeated successful loads never stack views
                // in the container.
                viewGroup.removeAllViews();
                FrameLayout layout;
                // Only an isFinish value of 1 selects the done view; any other value shows the
                // undone view. Both views are FrameLayout subclasses, so one variable can hold
                // either.
                if (bean.getTodayInfo().getIsFinish() == 1){
                    HealthClassDoneView doneView =new HealthClassDoneView(context);
                    doneView.setData(bean);
                    layout = doneView;
                } else {
                    HealthClassUndoneView undoneView =new HealthClassUndoneView(context);
                    undoneView.setData(bean);
                    layout = undoneView;
                }
                // Full width, with the height fitted to the content.
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                viewGroup.addView(layout);
            }

            @Override
            public void onFailedWeak(String msg, HealthClassBean data) {

            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {

            }

            @Override
            public void onTokenOverdue(String msg) {

            }
        });
    }

    public void clear(){
        if(disposable != null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
