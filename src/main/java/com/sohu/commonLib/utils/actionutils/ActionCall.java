/*
 * Runs one chain of IInterceptor objects at a time, with the ActionTarget appended as the final
 * link, so the target executes only after every earlier interceptor proceeds. The single live
 * chain sits in static sInstance: create refuses a second one while it exists, and cancel notifies
 * the target and clears it. start dispatches from index. Each interceptor either calls proceed,
 * which moves on to the next one, or calls onBlocked, which records its class name and stops; the
 * static proceed and proceedWithBundle later resume from the following position. If start returns
 * without a recorded block, the chain counts as finished and sInstance is cleared, so an
 * interceptor must call onBlocked before intercept returns to keep the chain registered.
 */
package com.sohu.commonLib.utils.actionutils;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.commonLib.utils.actionutils.intercepter.InterceptorCallback;

import java.util.ArrayList;
import java.util.List;

//处理链接进来要跳转的task
public class ActionCall {
    /**
     * Canonical name of the interceptor that blocked during the latest start. Null or empty means
     * not blocked.
     */
    public String lastInterceptorName;

    /**
     * Next position to dispatch. Both callbacks advance it past the current interceptor.
     */
    int index;

    public ActionTarget target;

    /**
     * The caller's list is stored as given, so the target is appended to that same list.
     */
    List<IInterceptor> interceptors;

    private static ActionCall sInstance;

    private ActionCall(List<IInterceptor> interceptors, ActionTarget target) {
        this.interceptors = interceptors;
        this.target = target;
        if (interceptors == null) {
            this.interceptors = new ArrayList<>();
        }
        this.interceptors.add(target);//将target作为最后一个拦截，流程走完才去执行事件
    }

    private void dispatchInterceptor(final int index, final ActionTarget target) {
        // An index at or past the end dispatches nothing. This is how the chain ends after the
        // target proceeds.
        if (interceptors != null && index < interceptors.size()) {
            final IInterceptor interceptor = interceptors.get(index);

            interceptor.intercept(target, new InterceptorCallback() {
                @Override
                public void proceed() {
                    ActionCall.this.index = index + 1;//自增1，为了在处理下一个拦截时去判断应该是第几个
                    dispatchInterceptor(ActionCall.this.index, target);
                }

                @Override
                public void onBlocked() {
                    // Resuming later starts after the blocking interceptor, so it is not asked
                    // again.
                    ActionCall.this.index = index + 1;
                    lastInterceptorName = interceptor.getClass().getCanonicalName();//记录拦截流程的拦截器
                }
            });
        }
    }

    /**
     * Calls the target's onCancel first, then wipes the state and releases the slot for create.
     */
    public static void cancel() {
        if (sInstance != null) {
            if (sInstance.target != null) {
                sInstance.target.onCancel();
            }
            sInstance.lastInterceptorName = null;
            sInstance.interceptors = null;
            sInstance.index = 0;
            sInstance = null;
        }
    }

    public static ActionCall create(List<IInterceptor> interceptors, ActionTarget target) {
        if (sInstance != null) {
            // Only one chain may exist. startChain calls cancel first to avoid this exception.
            throw new IllegalArgumentException("you must cancel ActionCall at first");
        }
        ActionCall call = new ActionCall(interceptors, target);
        sInstance = call;
        return call;
    }

    public static String getInterceptorName() {
        if (isRunning()) {
            return sInstance.lastInterceptorName;
        }
        return null;
    }

    public static int getTargetId() {
        if (isRunning()) {
            // Returns -1 when no chain is registered.
            return sInstance.target.targetId;
        }
        return -1;
    }

    public static boolean isRunning() {
        return sInstance != null;
    }

    public static void proceed() {
        if (isRunning()) {
            sInstance.start();
        }
    }

    public static void proceedWithBundle(Bundle bundle) {
        if (isRunning()) {
            // The bundle is set before resuming, so the target's execute sees it.
            sInstance.target.setBundle(bundle);
            sInstance.start();
        }
    }

    public void start() {
        // Cleared so that only a block raised during this run keeps the chain registered.
        lastInterceptorName = null;
        if (target == null) {
            throw new IllegalArgumentException("you must has a actionTarget");//这里检测一下actionTarget
        }
        if (interceptors.size() > 0) {//从当前位置的拦截开始走
            dispatchInterceptor(index, target);
        }
        // The sInstance == this check stops a run from clearing a newer chain that an interceptor
        // created during dispatch.
        if (!isIntercepted() && sInstance == this) {//没有被拦截，流程结束
            sInstance = null;//拦截对象置空
        }
    }

    public boolean isIntercepted() {
        return !TextUtils.isEmpty(lastInterceptorName);
    }
}
