/*
 * Routes bus events to an AccountView, with a UserAccountApi as the model. When a user is logged
 * in, the constructor asks UserInfoManager to announce an account change. onEvent turns each
 * handled event type into one view call: loading on or off, showing an account, hiding loading or
 * refreshing.
 */
package com.sohu.quicknews.userModel.presenter;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.userModel.api.UserAccountApi;
import com.sohu.quicknews.userModel.view.AccountView;

public class AccountPresenter extends BasePresenter {

    protected UserAccountApi createRepository(DisposableManager client) {
        return new UserAccountApi(client);
    }

    @Override
    protected BaseModel createModel(DisposableManager client) {
        // Delegates to createRepository, so a subclass can supply a different API by overriding
        // that one method.
        return createRepository(client);
    }


    public AccountPresenter(AccountView view) {
        super(view);
        // A logged-out user triggers no notification at construction.
        if (UserInfoManager.isLoggedIn()) {
            UserInfoManager.notifyAccountChanged();
        }
    }

    @Override
    protected void onEvent(EventItem event) {
        // Types not listed fall through with no view call.
        switch (event.type) {
            case 62:
                ((AccountView) view).setLoading(false);
                break;
            case 61:
                ((AccountView) view).setLoading(true);
                break;
            case 64:
                // The instanceof test skips the view call when the payload is null or is some
                // other type.
                if (event.data instanceof AccountEntity) {
                    ((AccountView) view).showAccount((AccountEntity) event.data);
                }
                break;
            case 56:
                ((AccountView) view).hideLoading();
                break;
            case 55:
                ((AccountView) view).onRefresh();
                break;
        }
    }

}
