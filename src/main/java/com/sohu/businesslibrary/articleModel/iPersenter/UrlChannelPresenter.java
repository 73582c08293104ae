/*
 * Reacts to bus events for a channel shown from an H5 URL: type 1 tells the view the channel
 * loaded, and type 114 ends the loading state when it carries the URL set through setH5Url.
 */
package com.sohu.businesslibrary.articleModel.iPersenter;

import com.sohu.businesslibrary.articleModel.iView.UrlChannelView;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;

public class UrlChannelPresenter extends BasePresenter<UrlChannelView, BaseInteractor> {
    private String h5Url;

    public UrlChannelPresenter(UrlChannelView mView) {
        super(mView);
    }


    @Override
    protected void onEvent(BaseEvent event) {
        switch (event.eventType) {
            case 1:
                view.onChannelLoaded();
                break;
            // The payload is cast to String and compared with h5Url, so setH5Url must have been
            // called before this event arrives.
            case 114:
                String url = (String) event.payload;
                if (h5Url.equals(url)) {
                    view.setChannelLoading(false);
                }
                break;
        }
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    @Override
    protected BaseInteractor createInteractor(RXCallController rxController) {
        // No interactor is created; this presenter works only from events.
        return null;
    }

}
