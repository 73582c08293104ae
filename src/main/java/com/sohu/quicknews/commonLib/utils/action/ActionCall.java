package com.sohu.quicknews.commonLib.utils.action;

import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.quicknews.commonLib.utils.action.handler.ActionHandler;
import com.sohu.quicknews.commonLib.utils.action.handler.HandlerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * ActionCall用于执行具有先后顺序的若干个操作
 * 委托该类执行的操作，需要实现 {@link ActionHandler}接口，ActionCall将依次
 * 调用它们。执行过程有两种模式：连续和阻塞，由委托的实现决定。
 *
 * Callers should have an ActionHandler list and an ActionTarget. The ActionTarget is appended
 * as the last handler. It s primary job is to hold the callers extra data.
 */

public class ActionCall{
    /**
     * At most one call exists at a time. It is dropped when a pass ends without a block, or by
     * cancel().
     */
    private static ActionCall instance;

    public String currentAction;
    public ActionTarget target;

    int index;
    List<ActionHandler> actions;


    /**
     * Execute a list of operations.
     *
     * @param actions list of actions will be run.
     * @param target is added as the last item of the list
     */
    public static ActionCall start(List<ActionHandler> actions, ActionTarget target) {
        // A call that is still held, blocked or not, must be cancelled before a new one can start.
        if (instance!=null) {
            throw new IllegalArgumentException("you must cancel ActionCall at first");
        }
        instance = new ActionCall(actions, target);
        return instance;
    }

    private ActionCall(List<ActionHandler> actions, ActionTarget target) {
        this.actions = actions;
        this.target = target;
        if (null==this.actions) {
            this.actions = new ArrayList<>();
        }
        // The target is appended to the caller's own list, so it always runs last. A null list
        // gives a chain holding only the target.
        this.actions.add(target);
    }

    /**
     * advances the list and execute one by one
     */
    public void advance() {
        // Cleared before each pass, so only a block during this pass leaves a handler name behind.
        currentAction = null;
        if (target == null) {
            throw new IllegalArgumentException("you must has a actionTarget");
        }
        if (actions.size() > 0) {
            runActionAt(index, target);
        }
        // If nothing blocked, the singleton is released and the next start() is allowed.
        if (!hasCurrentAction() && instance == this) {
            instance = null;
        }
    }

    /**
     * returns the target id of the running call, or -1 if none is running.
     */
    public static int getTargetId() {
        return isRunning() ? instance.target.targetId : -1;
    }

    /*
     * whether we are running or not
     */
    public static boolean isRunning() {
        return instance != null;
    }

    /**
     * if the action chain is blocking, return the current action class name
     */
    public static String getCurrentAction() {
        return isRunning() ? instance.currentAction : null;
    }


    /**
     * continues the running call from where it was blocked
     */
    public static void resume() {
        if (isRunning()) {
            instance.advance();
        }
    }

    /*
    Warning: resume takes over all the extras bundle, so check if the Bundle has necessary parameters
     */
    public static void resumeWith(Bundle extras) {
        if (isRunning()) {
            instance.target.setExtras(extras);
            instance.advance();
        }
    }

    public static void cancel() {
        if (null != instance) {
            if (null != instance.target) {
                instance.target.release();
            }
            instance.currentAction = null;
            instance.actions = null;
            instance.index = 0;
            instance = null;
        }
    }

    /**
     * onPass recurses synchronously, so handlers that all pass finish inside one advance(). An
     * index past the end does nothing.
     */
    private void runActionAt(final int index, final ActionTarget target) {
        if (actions != null && index < actions.size()) {
            final ActionHandler handler = actions.get(index);
            handler.handle(target, new HandlerCallback() {
                @Override
                public void onPass() {
                    //移到下一个Handler
                    ActionCall.this.index = index + 1;
                    //当前Handler执行完毕没有阻塞,立即执行下一个Handler
                    runActionAt(ActionCall.this.index, target);
                }

                @Override
                public void onBlock() {
                    //保存当前执行到的index
                    ActionCall.this.index = index + 1;
                    // The index already points past the blocked handler, so resume() continues
                    // with the next one instead of re-running it.
                    ActionCall.this.currentAction = handler.getClass().getCanonicalName();
                }

            });
        }
    }

    public boolean hasCurrentAction(){
        return !TextUtils.isEmpty(currentAction);
    }
}
