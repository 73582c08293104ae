/*
 * Presenter for a URL-based channel that needs no interactor and only maps bus events onto its
 * view. Tag 1 triggers a top refresh; tag 114 turns off auto refresh when the event's URL matches
 * the one set through setH5Url.
 */
package com.sohu.quicknews.articleModel.iPersenter;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.articleModel.iView.UrlChannelView;

/**
 *  url频道接口
 */
public class UrlChannelPresenter extends BasePresenter<UrlChannelView, BaseInteractor> {

    private String h5Url;

    public UrlChannelPresenter(UrlChannelView view) {
        super(view);
    }

    @Override
    protected BaseInteractor createInteractor(RXCallController rxController) {
        // No interactor is created; this presenter only reacts to events.
        return null;
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        switch (event.requestTag) {
            case 1:
                mView.toTopRefresh();
                break;
            case 114:
                 String keyUrl=(String) event.data;
                 // h5Url is dereferenced here, so setH5Url is expected to have been called before
                 // tag 114 events are handled.
                 if(h5Url.equals(keyUrl)){
                     mView.setIsAutoRefresh(false);
                 }
                break;
        }
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
