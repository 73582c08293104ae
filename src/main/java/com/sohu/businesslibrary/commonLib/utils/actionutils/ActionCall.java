/*
 * Runs a chain of interceptors with the action target appended as the last link. Only one chain
 * exists at a time, held in the static current: create refuses a second until cancel or an
 * unblocked execute clears it. Each interceptor either proceeds to the next link or blocks. A
 * block keeps the chain as current, with index pointing past the blocker, so resume or resumeWith
 * continues from there.
 */
package com.sohu.businesslibrary.commonLib.utils.actionutils;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.commonLib.utils.actionutils.intercepter.InterceptorCallback;

import java.util.ArrayList;
import java.util.List;

/**
 *  ActionTarget后跟的interceptors总体流程管理
 */
public class ActionCall {

    public ActionTarget target;
    List<IInterceptor> interceptors;
    private static ActionCall current;
    /**
     * 当前拦截器的序号
     */
    int index;
    /**
     * 被拦截的拦截器名称
     */
    public String blockedInterceptorName;

    private ActionCall(List<IInterceptor> interceptors, ActionTarget actionTarget){
        this.interceptors = interceptors;
        this.target = actionTarget;
        // A null list becomes a new one; a given list is used directly and gains the target at its
        // end, so the target runs last.
        if(interceptors==null){
            this.interceptors = new ArrayList<>();
        }
        this.interceptors.add(actionTarget);
    }

    /**
     * 递归执行拦截器
     * @param index
     * @param target
     */
    private void runInterceptor(final int index, final ActionTarget target) {
        if (index < interceptors.size()) {
            final IInterceptor interceptor = interceptors.get(index);
            interceptor.intercept(target, new InterceptorCallback() {

                @Override
                public void proceed() {
                    // Recording index+1 before recursing lets a later resume start after this
                    // link.
                    ActionCall.this.index = index +1;
                    runInterceptor(index+1, target);
                }

                @Override
                public void onBlocked() {
                    // With [A, B, target], if B blocks, index becomes 2 and B's name is recorded,
                    // so a later resume runs only the target. An interceptor that calls neither
                    // callback simply stops the chain.
                    ActionCall.this.index = index +1;
                    blockedInterceptorName = interceptor.getClass().getCanonicalName();
                }
            });
        }
    }

    /**
     * 异常执行的清理工作
     */
    public static void cancel(){
        if(current!=null) {
            if (current.target!=null) {
                // Lets the target react to the abandoned action before all state is cleared and
                // the slot is freed.
                current.target.onCancel();
            }
            current.blockedInterceptorName = null;
            current.interceptors = null;
            current.index = 0;
            current = null;
        }
    }

    /**
     * 初始化启动入口
     * @param interceptors
     * @param actionTarget
     * @return
     */
    public static ActionCall create(List<IInterceptor> interceptors, ActionTarget actionTarget) {
        if (current != null) {
            throw new IllegalArgumentException("you must cancel ActionCall at first");
        }

        current = new ActionCall(interceptors,actionTarget);
        return current;
    }

    /**
     * 被拦截的拦截器名称
     * @return
     */
    public static String getBlockedInterceptorName() {
        if (isRunning()) {
            return current.blockedInterceptorName;
        }

        return null;
    }

    /**
     * 被拦截的拦截器对应的TargetID
     * @return
     */
    public static int getCurrentTargetId() {
        if (isRunning()) {
            return current.target.targetId;
        }
        // Returns -1 when no chain is held.
        return -1;
    }

    public static boolean isRunning() {
        return current != null;
    }

    public static void resume() {
        if (isRunning()) {
            current.execute();
        }
    }

    public static void resumeWith(Bundle data){
        if (isRunning()) {
            // The bundle is set before rerunning so the target sees the new data when it is
            // reached.
            current.target.setBundle(data);
            current.execute();
        }
    }

    /**
     * 执行入口
     */
    public void execute() {
        // Clearing the name first means a block from an earlier run is not counted now.
        blockedInterceptorName = null;
        if (this.target == null) {
            throw new IllegalArgumentException("you must has a actionTarget");
        }
        if (interceptors.size() > 0) {
            runInterceptor(index, target);
        }
        // Only a block reported before intercept returns is seen here; an unblocked run frees the
        // slot so create can be called again.
        if (!isBlocked()) {
            current = null;
        }
    }


    /**
     * 判断当前事件是否被拦截，即目标事件是否直达
     */
    public boolean isBlocked() {
        return !TextUtils.isEmpty(blockedInterceptorName);
    }


}
