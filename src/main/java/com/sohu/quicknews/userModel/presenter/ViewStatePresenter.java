/*
 * Clears the value shown by a ModifyView when an event of type 60 arrives. createRepository
 * returns null, so createModel yields no model and the presenter issues no requests.
 */
package com.sohu.quicknews.userModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.userModel.api.UserInfoApi;
import com.sohu.quicknews.userModel.view.ModifyView;

public class ViewStatePresenter extends BasePresenter {

    @Override
    protected BaseModel createModel(DisposableManager client) {
        return createRepository(client);
    }

    protected UserInfoApi createRepository(DisposableManager client) {
        return null;
    }

    public ViewStatePresenter(ModifyView view) {
        super(view);
    }

    @Override
    protected void onEvent(EventItem event) {
        // Any type other than 60 is ignored.
        if (event.type == 60) {
            ((ModifyView) view).showValue("");
        }

    }

}
