/*
 * Declares how recommendations reach the view: resources or articles arrive as a list with flags
 * telling whether this is a refresh and whether more pages follow, or as a single resource.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface ArticleRecommendView extends BaseView {
    void showResources(List<ResourceBean> resources, boolean refresh, boolean hasMore);

    void showArticles(List<ArticleItemBean> articles, boolean refresh, boolean hasMore);

    void showResource(ResourceBean resource);
}
