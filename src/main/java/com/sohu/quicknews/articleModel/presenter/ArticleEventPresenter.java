/*
 * Connects bus events to an ArticleRefreshView's refresh state. Type 1 finishes refreshing for any
 * event. Type 114 stops the refresh indicator only when the event's string data equals the key set
 * through setEventKey.
 */
package com.sohu.quicknews.articleModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.articleModel.iView.ArticleRefreshView;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;

public class ArticleEventPresenter extends BasePresenter<ArticleRefreshView, BaseModel>{

    private String eventKey;

    public ArticleEventPresenter(ArticleRefreshView view) {
        super(view);
    }

    @Override
    protected void onEvent(EventItem event) {
        switch (event.type){
            case 1:
                view.finishRefresh();
                break;
            case 114:
                String key = (String) event.data;
                // setEventKey must be called before a type 114 event arrives; otherwise eventKey
                // is null and equals throws NullPointerException.
                if(eventKey.equals(key)){
                    view.setRefreshing(false);
                }
                break;
        }
    }

    public void setEventKey(String key){
        eventKey = key;
    }


    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        // The presenter has no model; it only reacts to events.
        return null;
    }
}
