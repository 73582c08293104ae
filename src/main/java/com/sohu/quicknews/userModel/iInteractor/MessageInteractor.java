/*
 * Holds no calls of its own; it only passes the RXCallController to BaseInteractor.
 */
package com.sohu.quicknews.userModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class MessageInteractor extends BaseInteractor {

    public MessageInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }


}
