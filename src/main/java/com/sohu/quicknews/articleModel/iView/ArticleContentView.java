/*
 * Declares the callbacks that drive an article content screen as a view in the mvp package: load
 * progress signals (start, finish, error, retry), rendering of the article body, one or many
 * resources, an ad, the title and float images, and scroll, page and text-size changes. It extends
 * BaseView, so implementers also meet that contract.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;

import java.util.HashMap;
import java.util.List;

public interface ArticleContentView extends BaseView {
    void onLoadStart();

    void onLoadFinish();

    void onLoadError();

    void onRetry();

    void showArticle(ArticleDetailBean detail);

    void showResource(ResourceBean resource);

    void showAd(AbstractAdItemBean ad);

    void showTitle(String title);

    /**
     * The parameter is typed as HashMap with Integer keys rather than Map, so callers must pass
     * that concrete class.
     */
    void showFloatImages(HashMap<Integer, ImageViewInfo> floatImages);

    void showResources(List<ResourceBean> resources);

    void scrollTo(int x, int y);

    void setPageIndex(int index);

    void setTextSize(float textSize);
}
