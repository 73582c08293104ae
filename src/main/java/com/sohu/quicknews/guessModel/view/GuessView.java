/*
 * Contract between the guess detail screen and its presenter: the presenter drives loading, bet
 * results and follow state, article, history, billboard and ticket lists, and page states through
 * these callbacks. Some calls, such as isArticleSelected, ask the view for state instead of
 * pushing it.
 */
package com.sohu.quicknews.guessModel.view;

import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.guessModel.bean.BetInfoBean;
import com.sohu.quicknews.guessModel.bean.BetResponseBody;
import com.sohu.quicknews.guessModel.bean.BetResultBean;
import com.sohu.quicknews.guessModel.bean.GuessBaseInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessBillboardResponseBean;
import com.sohu.quicknews.guessModel.bean.GuessInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessTicketDetailBean;

import java.util.List;

public interface GuessView extends BaseView {
    void showLoading();

    void hideLoading();

    void setGuessState(int state);

    void showReadReward(int type, int amount);

    void showBetResult(int betType, BetResponseBody responseBody, String guessResult, int amount, boolean followed);

    void setFollowState(int position, boolean followed);

    void showBetResultDetail(BetResultBean result);

    void showGuessBaseInfo(GuessBaseInfoBean baseInfoBean);

    void showGuessInfo(GuessInfoBean guessInfoBean);

    void showMessage(String message);

    void showArticles(List<ArticleItemBean> articles);

    boolean isArticleSelected(ArticleItemBean articleBean);

    void setPageState(int pageState);

    void showArticleDetail(ArticleItemBean articleBean);

    void showBetHistory(List<BetInfoBean> betInfoBeans);

    void updateArticle(ArticleItemBean articleBean);

    void showBillboard(List<GuessBillboardResponseBean> item);

    void showTicketDetails(List<GuessTicketDetailBean> item);

    void showEmptyView();

    void showErrorView();

    void showContentView();

    void refreshGuess();

    void onBetSuccess();

    void onBetFailure();

    /**
     * Interface fields are implicitly public static final, so these values are shared by every
     * implementer and caller; the three state values run from 1 to 3.
     */
    int STATE_LOADING = 1;
    int STATE_EMPTY =2;
    int STATE_ERROR = 3;
    /**
     * The type values rise by one from 0 to 5.
     */
    int TYPE_NONE = 0;
    int TYPE_SINGLE = 1;
    int TYPE_DOUBLE = 2;
    int TYPE_TRIPLE = 3;
    int TYPE_QUAD = 4;
    int TYPE_FIVE = 5;

}
