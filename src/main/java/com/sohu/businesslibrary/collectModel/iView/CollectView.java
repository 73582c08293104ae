/*
 * Callbacks the collection list screen implements so CollectPresenter can push list pages, the
 * empty state, end of paging and failures to it.
 */
package com.sohu.businesslibrary.collectModel.iView;

import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.commonLib.base.mvp.BaseView;

import java.util.List;

public interface CollectView extends BaseView {
    void showMessage(String message);

    void showMessage(int resId);

    void refreshFail();

    void refreshData(List<ResourceBean> list);

    void showEmpty();

    void loadMoreData(List<ResourceBean> list);

    void loadMoreFail();

    /**
     * Called on an empty load-more or when the server reports no further pages.
     */
    void notmore();

}
