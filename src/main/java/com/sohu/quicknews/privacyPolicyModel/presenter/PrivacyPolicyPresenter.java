/*
 * Presenter that connects a PrivacyPolicyView to a PrivacyPolicyRequest model. BasePresenter asks
 * for its model through createModel, and that call goes to createRequest. Event items passed to
 * addDisposable are ignored.
 */
package com.sohu.quicknews.privacyPolicyModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.privacyPolicyModel.model.PrivacyPolicyRequest;
import com.sohu.quicknews.privacyPolicyModel.view.PrivacyPolicyView;

public class PrivacyPolicyPresenter extends BasePresenter {
    public PrivacyPolicyPresenter(PrivacyPolicyView view) {
        super(view);
    }

    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        return createRequest(disposableManager);
    }

    /**
     * A separate protected hook, so a subclass can return its own request type while createModel
     * still returns it as a BaseModel.
     */
    protected PrivacyPolicyRequest createRequest(DisposableManager disposableManager) {
        return new PrivacyPolicyRequest(disposableManager);
    }

    @Override
    protected void addDisposable(EventItem item) {

    }
}
