package com.sohu.quicknews.commonLib.widget.fragmentPager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sohu.quicknews.articleModel.bean.ArticleDetailItem;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ArticlePageItem;
import com.sohu.quicknews.articleModel.fragment.SearchFragment;
import com.sohu.quicknews.articleModel.fragment.SummaryDetailFragment;
import com.sohu.quicknews.articleModel.fragment.TextDetailFragment;
import com.sohu.quicknews.articleModel.fragment.UrlDetailFragment;
import com.sohu.quicknews.commonLib.constant.ContentType;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.ErrorPageFragment;
import com.sohu.quicknews.guessModel.fragment.GuessDetailFragment;
import com.sohu.quicknews.taskCenterModel.fragment.FortuneChannelFragment;
import com.sohu.quicknews.taskCenterModel.fragment.SignAndLimitedTaskFragment;

/**
 * Picks the page fragment from the page item's type; an article page by its content type. Pages
 * it cannot show get the error page.
 */
public class PageFragmentAdapter extends PagerAdapterBase {

    public PageFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    protected Fragment createFragment(PageItem pageItem) {
        switch (pageItem.type) {
            case PageItem.ARTICLE:
                return createArticleFragment(pageItem);
            case PageItem.GUESS:
                return new GuessDetailFragment();
            case PageItem.SEARCH:
                return new SearchFragment();
            case PageItem.OUTLINK:
                return new UrlDetailFragment();
            case PageItem.SIGNANDLIMITEDTASK:
                return new SignAndLimitedTaskFragment();
            case PageItem.FORTUNE:
                return new FortuneChannelFragment();
            default:
                return new ErrorPageFragment();
        }
    }

    private Fragment createArticleFragment(PageItem pageItem) {
        if (pageItem instanceof ArticleDetailItem) {
            return new TextDetailFragment();
        }
        ArticleItemBean article = pageItem instanceof ArticlePageItem ? ((ArticlePageItem) pageItem).article : null;
        if (article == null) {
            return new ErrorPageFragment();
        }
        int contentType = article.getContentType();
        if (ContentType.supportGuess(contentType)) {
            return new GuessDetailFragment();
        }
        switch (contentType) {
            case ContentType.CONTENTTYPE_OUTLINK:
            case ContentType.CONTENTTYPE_OUTLINK_NOCOMMENT:
            case ContentType.CONTENTTYPE_WEBVIEW:
            case ContentType.CONTENTTYPE_EXT_PUSHOUTLINK:
                return new UrlDetailFragment();
            case ContentType.CONTENTTYPE_SUMMARY:
                return new SummaryDetailFragment();
            default:
                return new TextDetailFragment();
        }
    }
}
