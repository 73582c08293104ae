/*
 * Display contract for the grab result page. LimitResultPresenter uses it for the task card or its
 * empty state, article lists for Top and Bottom loads, showTime with the load direction when a
 * load returns nothing, the action banner or null, the ad slot, and single articles from events.
 */
package com.sohu.quicknews.limitModel.view;

import android.view.View;

import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.articleModel.bean.ActionResultBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.taskCenterModel.bean.TaskInfoBean;

import java.util.List;

public interface LimitResultView extends BaseView {
    void showTaskInfo(TaskInfoBean taskInfoBeans);
    /**
     * 没数据了
     */
    void showEmpty();
    void showTaskEmpty();
    void showLoading();
    void showAd(AbstractAdItemBean adItemBean);
    void showTime(String direction);
    void showAction(ActionResultBean data);
    void showTopArticles(List<ArticleItemBean> articleItemBeans);
    void showArticleItem(ArticleItemBean data, View view);
    void showBottomArticles(List<ArticleItemBean> articleItemBeans);
}
