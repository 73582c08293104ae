package com.sohu.quicknews.commonLib.utils.action.handler;

/**
 * onPass runs the next handler at once. onBlock saves the position so resume() carries on after
 * the blocking handler.
 */
public interface HandlerCallback {
    /**
     * Call this when you wish to pass the action to next handler in the
     * chain.
     */
    public void onPass();

    /**
     * Call this when you wish to block the action. Calling this does not mean
     * failing, but rather you hand over the control of the action to next action
     * call.
     */
    public void onBlock();


}
