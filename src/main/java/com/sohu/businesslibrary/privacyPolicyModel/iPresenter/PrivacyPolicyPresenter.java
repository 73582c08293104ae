/*
 * Presenter for the privacy-policy screen that binds an IPrivacyPolicyView to a
 * PrivacyPolicyInteractor through BasePresenter and defines no actions of its own.
 */
package com.sohu.businesslibrary.privacyPolicyModel.iPresenter;

import com.sohu.businesslibrary.privacyPolicyModel.iInteractor.PrivacyPolicyInteractor;
import com.sohu.businesslibrary.privacyPolicyModel.iView.IPrivacyPolicyView;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;

//用户隐私协议
public class PrivacyPolicyPresenter extends BasePresenter<IPrivacyPolicyView, PrivacyPolicyInteractor> {
    public PrivacyPolicyPresenter(IPrivacyPolicyView baseView) {
        super(baseView);
    }

    /**
     * Factory hook from BasePresenter that wraps the given controller in a new interactor.
     */
    @Override
    protected PrivacyPolicyInteractor createInteractor(RXCallController rxCallController) {
        return new PrivacyPolicyInteractor(rxCallController);
    }

    /**
     * Events that reach this presenter are ignored, since the body is empty.
     */
    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

}
