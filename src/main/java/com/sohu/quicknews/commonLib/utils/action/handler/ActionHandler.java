/*
 * One step in an ActionCall chain; it reports through HandlerCallback whether the chain goes on.
 */
package com.sohu.quicknews.commonLib.utils.action.handler;

import com.sohu.quicknews.commonLib.utils.action.ActionTarget;

public interface ActionHandler {
    public void handle(ActionTarget target, HandlerCallback callback);
}
