/*
 * Interactor for the task presenter that adds nothing and only passes the RX call controller to
 * BaseInteractor.
 */
package com.sohu.businesslibrary.newTaskModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class NewTaskInteractor extends BaseInteractor {

    public NewTaskInteractor(RXCallController mRxController) {
        super(mRxController);
    }
}
