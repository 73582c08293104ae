package com.sohu.quicknews.commonLib.utils.action.handler;

import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;

/**
 * if a report is needed, the report page pops up and action runnings behind stops;
 * otherwise, action goes on.
 */
public class ConditionalLaunchHandler implements ActionHandler {
    @Override
    public void handle(final ActionTarget target, final HandlerCallback callback) {
        // The global flag is read each time the chain reaches here. Blocking comes before the page
        // opens, so resume() later continues with the next handler.
        if (MApplication.needsReport) {
            callback.onBlock();
            UriRouter.openPageWithBundle(target.context, 30, target.extras);
            UriRouter.flushPending();
        } else {
            callback.onPass();
        }
    }
}
