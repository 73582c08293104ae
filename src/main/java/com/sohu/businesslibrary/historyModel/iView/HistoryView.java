/*
 * Callbacks HistoryPresenter drives for the history list: full refresh or appended page, their
 * failures, end-of-list, page-limit and empty states, and messages by text or resource id.
 */
package com.sohu.businesslibrary.historyModel.iView;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.base.mvp.BaseView;

import java.util.List;

public interface HistoryView extends BaseView {

    void refreshData(List<ResourceBean> collectList);

    void loadMoreData(List<ResourceBean> collectList);

    void refreshFail();

    void loadMoreFail();

    void notmore();

    void noMoreLimit();

    void showEmpty();

    void showMessage(String msg);

    void showMessage(int resId);

}
