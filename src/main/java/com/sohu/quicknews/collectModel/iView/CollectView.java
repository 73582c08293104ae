/*
 * Callbacks a collection-list view implements so that results can be reported to it: refreshed or
 * appended items, failures, an empty state, no further pages, and messages.
 */
package com.sohu.quicknews.collectModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.ResourceBean;

import java.util.List;

public interface CollectView extends BaseView {

    void showMessage(int msg);

    void showMessage(String msg);

    void refreshData(List<ResourceBean> list);

    void refreshFail();

    void loadMoreData(List<ResourceBean> list);

    void loadMoreFail();

    void showEmpty();

    void notmore();
}
