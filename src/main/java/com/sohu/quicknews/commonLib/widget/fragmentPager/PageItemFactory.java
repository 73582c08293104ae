package com.sohu.quicknews.commonLib.widget.fragmentPager;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.articleModel.bean.ArticleDetailItem;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ArticlePageItem;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;

/**
 * Builds the page items that PageFragmentActivity shows; PageFragmentAdapter picks each page's
 * fragment from them.
 */
public class PageItemFactory {

    public static ArticlePageItem create(ArticleItemBean article) {
        ArticlePageItem pageItem = new ArticlePageItem();
        pageItem.type = PageItem.ARTICLE;
        pageItem.article = article;
        return pageItem;
    }

    /**
     * guessPosition is the clicked position in a guess list, -1 when the article was not opened
     * from one; openComment scrolls to the comments once the article is shown.
     */
    public static ArticlePageItem createArticlePage(ArticleItemBean article, ChannelBean channel, int guessPosition, boolean openComment) {
        ArticlePageItem pageItem = create(article);
        pageItem.channel = channel;
        pageItem.clickPosition = guessPosition;
        pageItem.autoScrollToComment = openComment;
        return pageItem;
    }

    public static ArticleDetailItem createResourcePage(ResourceBean resourceBean) {
        ArticleDetailItem pageItem = new ArticleDetailItem();
        pageItem.type = PageItem.ARTICLE;
        pageItem.setResourcesBean(resourceBean);
        return pageItem;
    }
}
