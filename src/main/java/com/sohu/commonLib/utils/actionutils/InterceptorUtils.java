/*
 * Static facade over ActionCall's single running chain. startChain cancels any current chain,
 * which calls its target's onCancel, before it creates and starts the new one, so it never hits
 * create's exception; startSingle wraps a single interceptor in a fresh list. The query and
 * proceed methods forward to ActionCall's static state. startActivityCompat uses
 * startActivityForResult only when the context is an Activity and a request code is given.
 */
package com.sohu.commonLib.utils.actionutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sohu.commonLib.utils.actionutils.intercepter.IInterceptor;

import java.util.ArrayList;
import java.util.List;

//用来计算特殊条件的时候跳转到哪里去的类
public class InterceptorUtils {
    private static final String SELF_CLASS_NAME = "com.sohu.commonLib.utils.actionutils.InterceptorUtils";

    public static void cancelAll() {
        ActionCall.cancel();
    }

    public static String getCurrentInterceptorName() {
        return ActionCall.getInterceptorName();
    }

    public static int getCurrentTargetId() {
        return ActionCall.getTargetId();
    }

    public static boolean isRunning() {
        return ActionCall.isRunning();
    }

    /**
     * 判断当前拦截器链是否处于某个拦截器
     */
    public static boolean isCurrentInterceptor(Class interceptorClass) {
        // True only while a chain is registered and the interceptor that last blocked it has
        // exactly this class's canonical name. A subclass does not match.
        return isRunning() && interceptorClass.getCanonicalName().equals(getCurrentInterceptorName());
    }

    public static void proceed() {
        ActionCall.proceed();
    }

    public static void proceedWithBundle(Bundle bundle) {
        ActionCall.proceedWithBundle(bundle);
    }

    public static void startSingle(IInterceptor interceptor, ActionTarget target) {//处理单项拦截逻辑
        // A fresh mutable list is used because ActionCall appends the target to it.
        List<IInterceptor> list = new ArrayList<>();//创造一个list直接调用startChain
        list.add(interceptor);//加入这个拦截类
        startChain(list, target);
    }

    //通过链接处理逻辑运算出可以进入的页面
    public static void startChain(List<IInterceptor> interceptors, ActionTarget target) {//传进来的interceptors作为拦截集合，target作为最终执行的事件
        // Any running chain is cancelled first, so starting a new one replaces it.
        ActionCall.cancel();
        ActionCall call = ActionCall.create(interceptors, target);//拦截集合以及正在处理的方法的target 作为参数创建拦截器
        call.start();//开启拦截
    }

    public static void startActivityCompat(Context context, Intent intent, Integer requestCode) {
        // When the context is not an Activity or requestCode is null, the request code is dropped
        // and a plain startActivity is used.
        if (context instanceof Activity && requestCode != null) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

}
