/*
 * Declares the search screen's view contract: stored history with its expanded state, clearing it,
 * a suggested word, a SearchBean result, opening a chosen article, and empty or hot-word failure
 * states.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.SearchBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;

import java.util.List;

public interface ArticleSearchView extends BaseView {
    /**
     * The expanded flag travels with the history list, so the implementer learns how to lay it out
     * in the same call.
     */
    void showHistory(List<String> history, boolean isListExpanded);

    void clearHistory();

    void showSuggestion(String word);

    void showSearchResult(SearchBean searchBean);

    void openArticle(ArticleItemBean articleItem);

    void showEmpty();

    /**
     * The hot words could not be loaded.
     */
    void showHotwordsFailed();
}
