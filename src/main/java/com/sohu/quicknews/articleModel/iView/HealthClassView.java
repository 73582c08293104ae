/*
 * Hosts health-class content that a HealthClassManager builds into an inner frame, and rebuilds it
 * on certain bus events. On attach it fills the frame if it is empty and subscribes to BaseEvents
 * on RxBus. On detach it clears the manager and drops the subscription. Each attach adds a new
 * subscription, so the attach and detach calls must stay paired.
 */
package com.sohu.quicknews.articleModel.iView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.manager.HealthClassManager;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class HealthClassView extends FrameLayout {

    private static final String TAG = "HealthClassView";

    private FrameLayout mFlContainer;

    private HealthClassManager healthClassManager;

    /**
     * Holds the bus subscription made on attach. clear() on detach disposes it but leaves the
     * container usable for the next attach, unlike dispose().
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public HealthClassView(Context context) {
        super(context);
        initView();
    }

    public HealthClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HealthClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.health_class_layout, this);
        mFlContainer = view.findViewById(R.id.fl_container);
        healthClassManager = new HealthClassManager();
    }

    public void fillContentView() {
        healthClassManager.fillContentView(getContext(), mFlContainer);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only an empty frame is filled here, so a reattach while content is still present does
        // not rebuild it.
        if (mFlContainer.getChildCount() == 0) {
            fillContentView();
        }
        Disposable disposable = RxBus.getDefault().toObservable(BaseEvent.class)
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        LogUtil.d(TAG, "RxBus accept");
                        // 健康课堂刷新事件
                        if (baseEvent.requestTag == 56
                                || baseEvent.requestTag == 118) {
                            LogUtil.d(TAG, "RxBus accept TAG_REFRESH_HEALTH_CLASS_ITEM");
                            fillContentView();
                        }
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        healthClassManager.clear();
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }
}
