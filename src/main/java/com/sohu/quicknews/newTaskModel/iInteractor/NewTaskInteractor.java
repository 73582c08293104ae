/*
 * An interactor that adds no behavior of its own and only hands the given call controller to
 * BaseInteractor.
 */
package com.sohu.quicknews.newTaskModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class NewTaskInteractor extends BaseInteractor {

    public NewTaskInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }
}
