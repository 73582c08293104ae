/*
 * Presenter pairing IPrivacyPolicyView with PrivacyPolicyInteractor: BasePresenter supplies its
 * RXCallController to createInteractor to build the interactor, and eventCallBack is empty, so
 * events reaching this presenter change nothing.
 */
package com.sohu.quicknews.privacyPolicyModel.iPresenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.privacyPolicyModel.iInteractor.PrivacyPolicyInteractor;
import com.sohu.quicknews.privacyPolicyModel.iView.IPrivacyPolicyView;

public class PrivacyPolicyPresenter extends BasePresenter<IPrivacyPolicyView,PrivacyPolicyInteractor> {

    public PrivacyPolicyPresenter(IPrivacyPolicyView baseView) {
        super(baseView);
    }

    @Override
    protected PrivacyPolicyInteractor createInteractor(RXCallController controller) {
        return new PrivacyPolicyInteractor(controller);
    }

    @Override
    protected void eventCallBack(BaseEvent baseEvent) {

    }
}
