/*
 * MVP view contract for an article feed list. Through it the presenter pushes refreshed and
 * loaded-more data, network, empty and no-more states, toast messages, and per-item inserts,
 * updates and deletes, and asks whether a given resource is supported.
 */
package com.sohu.quicknews.articleModel.iView;

import android.view.View;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.ResourceBean;

import java.util.LinkedList;
import java.util.List;

public interface ArticleFeedView extends BaseView {

    LinkedList<ResourceBean> getArticleBaseListBean();

    void insertAfterReadArticle(ResourceBean resourceBean, int position);

    void refreshData(List<ResourceBean> ds);

    void netExceptionUI();

    void loadMoreData(List<ResourceBean> ds);

    void notMore();

    void noNetWork();

    void toTopRefresh(boolean clearData, boolean isAuto);

    void showMessage(int resId, int type);

    void showMessage(String message, int type);

    void notifyItemChanged(ResourceBean articleBaseBean);

    //文章发生删除时
    void onItemDelete(ResourceBean resourceBean, View view);

    void netStateChanged();

    void videoStateChange(int videoLastPosition, ResourceBean currentResourceBean);
    boolean isSupportArticle(ResourceBean resourceBean);
    void onItemBaseInfoUpdate(ResourceBean resourceBean);
}
