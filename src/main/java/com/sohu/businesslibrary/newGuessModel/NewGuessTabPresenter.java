/*
 * Presenter for the guess tab view that returns null from createInteractor and ignores every
 * event, so it holds only the view handed to the base presenter.
 */
package com.sohu.businesslibrary.newGuessModel;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;

public class NewGuessTabPresenter extends BasePresenter<NewGuessTabView, BaseInteractor> {

    public NewGuessTabPresenter(NewGuessTabView mView) {
        super(mView);
    }

    @Override
    protected BaseInteractor createInteractor(RXCallController rxController) {
        return null;
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }
}
