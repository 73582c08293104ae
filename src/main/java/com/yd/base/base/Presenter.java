package com.yd.base.base;

import android.content.Context;

/**
 * MVP 的 Presenter：持有页面（View 接口）与其 Activity，页面销毁时解除
 */
public abstract class Presenter<V> {
    private V view;
    protected BaseActivity mActivity;

    public void attachView(V view) {
        this.view = view;
    }

    public void attachContext(Context context) {
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    public V getView() {
        return view;
    }

    public void detachView() {
        view = null;
    }

    public void detachContext() {
        mActivity = null;
    }
}
