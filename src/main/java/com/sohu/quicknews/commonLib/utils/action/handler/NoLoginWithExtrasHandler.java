/*
 * Behaves the same as NoLoginHandler: a logged-out user blocks the chain and gets page 37 with the
 * target's extras, and a logged-in user passes to the next handler.
 */
package com.sohu.quicknews.commonLib.utils.action.handler;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;

public class NoLoginWithExtrasHandler implements ActionHandler {
    @Override
    public void handle(final ActionTarget target, final HandlerCallback callback) {
        if (!UserInfoManager.isLoggedIn()) {
            callback.onBlock();
            UriRouter.openPageWithBundle(target.context, 37, target.extras);
        } else {
            callback.onPass();
        }
    }
}
