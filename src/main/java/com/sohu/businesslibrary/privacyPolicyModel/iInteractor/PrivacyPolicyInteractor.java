/*
 * Interactor for the privacy-policy screen that adds nothing of its own; it only passes the
 * RXCallController up to BaseInteractor.
 */
package com.sohu.businesslibrary.privacyPolicyModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

//用户隐私协议
public class PrivacyPolicyInteractor extends BaseInteractor {

    public PrivacyPolicyInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }
}
