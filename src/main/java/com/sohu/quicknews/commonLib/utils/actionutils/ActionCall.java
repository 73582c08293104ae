/*
 * Runs one pending navigation through a chain of interceptors, with the target added as the last
 * link, and keeps that call in a static slot where other code can check, resume or cancel it. Each
 * interceptor either continues to the next index or interrupts. An interruption records its class
 * name and leaves start just past it, and restartActionCall resumes from there.
 */
package com.sohu.quicknews.commonLib.utils.actionutils;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.InterceptorCallback;

import java.util.ArrayList;
import java.util.List;

public class ActionCall {

    private static ActionCall actionCall;

    List<IInterceptor> interceptors;//拦截器列表
    public ActionTarget target;//目标跳转
    public String interruptName;
    int start;//开始执行坐标

    public static ActionCall getInstance(List<IInterceptor> interceptors, ActionTarget target) {
        // Throws while an earlier call is still held; a completed run or cancel must clear the
        // slot first.
        if (actionCall != null) {
            throw new IllegalArgumentException("you must cancel ActionCall at first");
        }
        actionCall = new ActionCall(interceptors, target);
        return actionCall;
    }

    private ActionCall(List<IInterceptor> interceptors, ActionTarget target) {
        this.interceptors = interceptors;
        this.target = target;
        if (interceptors == null) {
            this.interceptors = new ArrayList<>();
        }
        // When a list is given, the target is added to the end of the caller's own list, so the
        // target always runs last.
        this.interceptors.add(target);
    }

    public void doInterceptions() {
        interruptName = null;
        if (target == null) {
            throw new IllegalArgumentException("you must has a actionTarget");
        }
        if (interceptors.size() > 0) {
            _excute(start, target);
        }
        // The slot is cleared unless an interruption was recorded by the time the chain returned.
        // The identity check keeps a run from clearing a different call created after this one was
        // cancelled.
        if (!isInterrupt() && actionCall == this) {
            //跳转结束销毁 actionCall
            actionCall = null;
        }
    }

    /**
     * call中跳转id
     *
     * @return
     */
    public static int getTargetId() {
        if (hasActionCall()) {
            return actionCall.target.actionId;
        }
        return -1;
    }


    /**
     * 是否有正在欲进行的call
     *
     * @return
     */
    public static boolean hasActionCall() {
        return actionCall != null;
    }

    /**
     * 获取被打断的call 中断名
     *
     * @return
     */
    public static String getInterruptName() {
        if (hasActionCall()) {
            return actionCall.interruptName;
        }
        return null;
    }

    /**
     * call 继续往下执行
     */
    public static void restartActionCall() {
        if (hasActionCall()) {
            actionCall.doInterceptions();
        }
    }

    /**
     * call 继续往下执行
     */
    public static void restartActionCall(Bundle bundle) {
        if (hasActionCall()) {
            actionCall.target.setBundle(bundle);
            actionCall.doInterceptions();
        }
    }

    public static void cancel() {
        if (actionCall != null) {
            if (actionCall.target != null) {
                actionCall.target.cancel();
            }
            actionCall.interruptName = null;
            actionCall.interceptors = null;
            actionCall.start = 0;
            actionCall = null;
        }
    }

    /**
     * 拦截器执行
     *
     * @param index
     * @param target
     */
    private void _excute(final int index, final ActionTarget target) {
        // For example, interceptors A and B plus target T sit at indices 0 to 2. If B interrupts,
        // start becomes 2 and interruptName names B. A restart then runs only T, whose process
        // calls onContinue, and index 3 ends the chain.
        if (interceptors != null && index < interceptors.size()) {
            final IInterceptor interceptor = interceptors.get(index);
            interceptor.process(target, new InterceptorCallback() {
                @Override
                public void onContinue() {
                    start = index + 1;
                    _excute(start, target);
                }

                @Override
                public void onInterrupt() {
                    start = index + 1;
                    // getCanonicalName is null for anonymous and local classes, so an interruption
                    // from such an interceptor is not seen by isInterrupt.
                    interruptName = interceptor.getClass().getCanonicalName();
                }
            });
        }
    }


    public boolean isInterrupt() {
        return !TextUtils.isEmpty(interruptName);
    }


}
