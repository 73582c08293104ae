/*
 * Interactor for the new-user screen; it adds nothing to BaseInteractor and only passes the given
 * call controller up to it.
 */
package com.sohu.businesslibrary.newUserModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class NewUserInteractor extends BaseInteractor {
    public NewUserInteractor(RXCallController rxController) {
        super(rxController);
    }
}
