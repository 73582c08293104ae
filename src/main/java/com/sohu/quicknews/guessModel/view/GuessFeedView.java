/*
 * Callbacks a guess feed screen implements so its presenter can push feed results per tab, topic
 * data, articles, ads, the loading, empty, error and content states, plain messages and the ticket
 * hint text.
 */
package com.sohu.quicknews.guessModel.view;

import com.sohu.quicknews.adModel.AdNativeBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;
import com.sohu.quicknews.guessModel.bean.GuessResponseBean;
import com.sohu.quicknews.guessModel.bean.TopicResponseBody;

import java.util.List;

public interface GuessFeedView extends BaseView {
    void showGuessFeed(GuessResponseBean responseBean, String tabId, boolean isLoadMore);
    void showTopic(TopicResponseBody responseBody);
    void showMessage(String message);

    void showGuessArticles(List<GuessArticleBean> item);

    void showAds(List<AdNativeBean> cachedAdNative);

    void showFeedLoading();

    void hideFeedLoading();

    void showFeedEmpty();

    void showFeedError();

    void showFeedContent();

    /**
     * The guess-ticket hint; null when there is none or the request failed.
     */
    void showTicketText(String ticketText);
}
