/*
 * Interactor for the limit module that only passes its network call controller to BaseInteractor
 * and adds nothing else.
 */
package com.sohu.quicknews.limitModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.net.RXCallController;

public class LimitInteractor extends BaseInteractor {
    public LimitInteractor(RXCallController retrofitDataCreate) {
        super(retrofitDataCreate);
    }

}
