/*
 * Presenter for the guess tab that creates no interactor and does nothing with events; it only
 * hands its view to BasePresenter.
 */
package com.sohu.quicknews.newGuessModel;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;

public class NewGuessTabPresenter extends BasePresenter<NewGuessTabView, BaseInteractor> {


    public  NewGuessTabPresenter(NewGuessTabView view) {
        super(view);
    }

    @Override
    protected BaseInteractor createInteractor(RXCallController retrofitDataCreate) {
        return null;
    }


    @Override
    protected void eventCallBack(BaseEvent event) {

    }
}
