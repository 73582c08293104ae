/*
 * When the user is logged in, this blocks the ActionCall chain and opens page 13. Otherwise it
 * calls UriRouter.flushPending() and neither callback, so ActionCall.advance ends the run.
 */
package com.sohu.quicknews.commonLib.utils.action.handler;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;

public class AccountRequiredHandler implements ActionHandler {
    @Override
    public void handle(final ActionTarget target, final HandlerCallback callback) {
        if (UserInfoManager.isLoggedIn()) {
            callback.onBlock();
            UriRouter.openPage(target.context, 13);
        } else {
            UriRouter.flushPending();
        }
    }
}
