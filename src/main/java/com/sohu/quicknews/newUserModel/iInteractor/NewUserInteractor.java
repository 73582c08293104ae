/*
 * Interactor for the new-user screen that only passes its RXCallController up to BaseInteractor
 * and adds nothing else.
 */
package com.sohu.quicknews.newUserModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class NewUserInteractor extends BaseInteractor {
    public NewUserInteractor(RXCallController rxController) {
        super(rxController);
    }
}
