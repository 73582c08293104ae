/*
 * Adds nothing to BaseInteractor; the constructor only passes the RXCallController on to it.
 */
package com.sohu.businesslibrary.limitModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class LimitInteractor extends BaseInteractor{

    public LimitInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }
}
