/*
 * Keeps the RXCallController handed in by its presenter so subclasses can register their request
 * subscriptions with it.
 */
package com.sohu.commonLib.base.mvp;

import com.sohu.commonLib.net.RXCallController;

public abstract class BaseInteractor {
    protected RXCallController requestController;

    public BaseInteractor(RXCallController rxController){
        requestController = rxController;
    }
}
