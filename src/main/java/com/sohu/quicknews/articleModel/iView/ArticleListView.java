/*
 * Contract for a feed list screen driven by a presenter: the presenter sets, appends, inserts,
 * updates and removes ResourceBean items, drives refresh, load-more, footer and empty states, and
 * asks back about exposure reporting.
 */
package com.sohu.quicknews.articleModel.iView;

import android.view.View;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.LinkedList;
import java.util.List;

/**
 * @Description： 文章列表View
 *
 */
public interface ArticleListView extends BaseView {

    /**
     * 设置列表数据
     *
     * @param items items
     */
    void setItems(List<ResourceBean> items);

    /**
     * The return type is a LinkedList, so callers get list order plus cheap insertion and removal
     * at either end.
     */
    LinkedList<ResourceBean> getItems();

    void updateItem(int pos,ResourceBean items);

    void onItemRangeChanged(int pos,int size);
    /**
     * 追加新的数据
     *
     * @param newItems newItems
     */
    void appendItems(List<ResourceBean> newItems);

    /**
     * 删除列表数据
     *
     * @param item    item
     */
    void removeItem(ResourceBean item);

    void insertItem(ResourceBean item,int pos);

    /**
     * 设置FooterTips文案
     *
     * @param text 文案
     * @param type 类型
     */
    void setFooterText(String text, int type);

    void onRefresh();

    void onLoadMore();

    void setLoadingState(boolean isLoadMore, boolean isError);

    void showEmpty();

    void hideEmpty();

    void onItemViewAttached(ResourceBean item,View itemView);

    void onItemExposed(ResourceBean item);

    /**
     * Pairs with onItemExposed so a presenter can check, per item, whether exposure was already
     * reported.
     */
    boolean isItemReported(ResourceBean item);
}
