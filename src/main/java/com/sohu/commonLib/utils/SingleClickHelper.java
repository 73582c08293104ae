/*
 * Lets bursts of clicks on a view reach the listener only once per time window, using RxBinding's
 * click stream throttled with throttleFirst.
 */
package com.sohu.commonLib.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SingleClickHelper {
    /**
     * Adds no methods to View.OnClickListener; the helpers here accept the plain interface.
     */
    public interface OnClickListener extends View.OnClickListener {

    }

    // count 毫秒内只响应第一次点击
    public static void setSingleClickListener(final View view, long count, final View.OnClickListener listener) {
        // throttleFirst passes the first click and drops further clicks until count milliseconds
        // have passed: with 500, clicks at 0, 200 and 600 ms deliver the ones at 0 and 600.
        RxView.clicks(view).throttleFirst(count, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                listener.onClick(view);
            }
        });
    }

    // count 毫秒内只响应第一次点击
    public static void click(View view, long count, View.OnClickListener listener) {
        setSingleClickListener(view, count, listener);
    }

    // 1 秒内只响应第一次点击
    public static void click(View view, View.OnClickListener listener) {
        setDefaultSingleClickListener(view, listener);
    }

    // 1 秒内只响应第一次点击
    public static void setDefaultSingleClickListener(final View view, final View.OnClickListener listener) {
        RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                listener.onClick(view);
            }
        });
    }

}
