/*
 * Interactor for the privacy-policy screen that only passes its RXCallController to BaseInteractor
 * and adds no calls of its own.
 */
package com.sohu.quicknews.privacyPolicyModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class PrivacyPolicyInteractor extends BaseInteractor {

    public PrivacyPolicyInteractor(RXCallController controller) {
        super(controller);
    }

}
