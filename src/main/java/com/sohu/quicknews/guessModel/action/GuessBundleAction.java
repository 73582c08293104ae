/*
 * Action handler that, for any target it handles, reports onBlock to the callback and then opens
 * router page 2 with the Bundle given at construction.
 */
package com.sohu.quicknews.guessModel.action;

import android.os.Bundle;

import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.ActionHandler;
import com.sohu.quicknews.commonLib.utils.action.handler.HandlerCallback;

public class GuessBundleAction implements ActionHandler {
    /**
     * Kept by reference and handed to the router on each handle call.
     */
    private Bundle bundle;

    public GuessBundleAction(Bundle bundle){
        this.bundle = bundle;
    }

    @Override
    public void handle(ActionTarget actionTarget, HandlerCallback handlerCallback) {
        handlerCallback.onBlock();
        UriRouter.openPageWithBundle(actionTarget.context, 2, bundle);
    }
}
