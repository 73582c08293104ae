/*
 * Adds no request methods; its constructor only passes the RXCallController up to BaseInteractor.
 */
package com.sohu.businesslibrary.userModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class MessageInteractor extends BaseInteractor {

    public MessageInteractor(RXCallController controller) {
        super(controller);
    }

}
