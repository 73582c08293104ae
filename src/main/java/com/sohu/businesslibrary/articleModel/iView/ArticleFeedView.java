/*
 * View contract for an MVP article feed screen. The presenter drives it to show, append, insert,
 * update, reorder and remove ResourceBean items, to control refresh and load-more, and to show
 * loading, empty, toast and tip states.
 */
package com.sohu.businesslibrary.articleModel.iView;

import android.view.View;

import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.commonLib.base.mvp.BaseView;

import java.util.LinkedList;
import java.util.List;

public interface ArticleFeedView extends BaseView {
    public void showItemMenu(ResourceBean resource,View contentView);
    public void showToast(int resourceId);
    public void showToast(String info);
    /**
     * Both flags come in one call, so the view can switch pull-to-refresh and load-more on or off
     * independently of each other.
     */
    public void setRefreshEnabled(boolean canRefresh, boolean canLoadMore);
    public boolean canPlayResource(ResourceBean resource);
    public void showNoMore();
    public void showResourceList(List<ResourceBean> resouceList, boolean canLoadMore);
    public void appendResourceList(List<ResourceBean> resouceList, boolean canLoadMore);
    public void updateResource(ResourceBean resource,int position);
    public void updateCount(String id,int len);
    public void addResource(ResourceBean resource);
    public void insertResource(int index,ResourceBean resource);
    public void updateItemPosition(int from,int to);
    /**
     * The view hands back its own list, so the presenter can read the items the view currently
     * holds.
     */
    public LinkedList<ResourceBean> getResourceList();
    public void removeResource(ResourceBean resource);
    public void finishRefresh();
    public void showLoading();
    public void hideLoading();
    public void showAuthorList(List<AuthorInfoBean> authorInfoBeans);
    public void showTip(String info);
    public void hideLoadMore();
    void updateFollowState(boolean isFollow, int position);
    public void showEmpty();
}
