/*
 * Holds the state shared by renderers: the activity and parameters given at construction, plus
 * view and data fields that subclasses fill in.
 */
package com.sohu.app.ads.sdk.common.render;

import android.app.Activity;

import com.sohu.app.ads.sdk.common.view.IBannerView;

import java.util.Map;

public abstract class BaseRender<T, R extends IBannerView> implements IRender<T, R> {
    /**
     * Stays null until a subclass assigns it, so getView and getData return null before rendering.
     */
    protected R view;
    protected T data;
    protected Activity context;
    protected Map<String, String> params;

    public BaseRender(Activity context, Map<String, String> params) {
        this.context = context;
        this.params = params;
    }

    @Override
    public R getView() {
        return view;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public Activity getContext() {
        return context;
    }
}
