/*
 * Drives the guess detail screen. It loads the guess base info, extra info, the user's bets and
 * result, balance, billboard, tickets and related articles, places bets and reports reading tasks,
 * passing results to the GuessView. loadBetList, loadBetResult and loadBalance read the user id
 * and session token from UserInfoManager and return without a request if either is empty.
 * eventTag, taken in the constructor from the hosting activity or fragment, filters refresh events
 * and labels posted comment-count events. Related articles are filtered off the main thread and
 * stored in the articleCache that cacheArticle and getArticle also use.
 */
package com.sohu.quicknews.guessModel.presenter;

import android.text.TextUtils;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.TaskRewarfBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.guessModel.bean.BalanceBean;
import com.sohu.quicknews.guessModel.bean.BetInfoBean;
import com.sohu.quicknews.guessModel.bean.BetResponseBody;
import com.sohu.quicknews.guessModel.bean.BetResultBean;
import com.sohu.quicknews.guessModel.bean.GuessBaseInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessBillboardRequestBean;
import com.sohu.quicknews.guessModel.bean.GuessBillboardResponseBean;
import com.sohu.quicknews.guessModel.bean.GuessBody;
import com.sohu.quicknews.guessModel.bean.GuessInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessInfoBody;
import com.sohu.quicknews.guessModel.bean.GuessReferBody;
import com.sohu.quicknews.guessModel.bean.GuessReferResponse;
import com.sohu.quicknews.guessModel.bean.GuessTicketDetailResponseBody;
import com.sohu.quicknews.guessModel.bean.GuessTicketRequestBean;
import com.sohu.quicknews.guessModel.remote.GuessRepository;
import com.sohu.quicknews.guessModel.view.GuessView;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class GuessPresenter extends BasePresenter<GuessView, BaseModel> {

    /**
     * view is assigned again after super. When the view is neither a BaseActivity nor a
     * BaseFragment, eventTag stays null. In that case event type 27 never triggers a refresh,
     * because the check needs a non-empty title equal to eventTag.
     */
    public GuessPresenter(GuessView baseView) {
        super(baseView);
        this.view = baseView;
        if (view instanceof BaseActivity) {
            eventTag = ((BaseActivity) view).mEventProducerTag;
        } else if (view instanceof BaseFragment) {
            eventTag = ((BaseFragment) view).uniqueId;
        }
    }

    /**
     * Identifier of the hosting screen. It is compared with incoming event titles and set as the
     * title of posted events.
     */
    private String eventTag;

    /**
     * Maps bus event types to view calls. Only type 27 is compared with eventTag. The other types
     * act on any event of their type that reaches this presenter. Type 107 expects a String in
     * event.data, and type 28 expects an ArticleItemBean.
     */
    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {

            case 55:
                view.onBetSuccess();
                break;
            case 56:
                view.onBetFailure();
                break;
            case 110:
                view.hideLoading();
                break;
            case 27:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(eventTag))
                    view.refreshGuess();
                break;
            case 107:
                String message = (String) event.data;
                view.showMessage(message);
                break;
            case 28:
                view.updateArticle((ArticleItemBean) event.data);
                break;
        }
    }

    /**
     * 加载投注页详细信息
     */
    public void loadGuessDetail(final String mGuessId, final String source_id) {
        // When offline, sets guess state 1 and returns without sending a request.
        if (!NetworkUtils.isNetworkAvailable(MApplication.mContext)) {
            view.setGuessState(1);
            return;
        }

        ArrayList<String> ids = new ArrayList<>();
        // The base info request takes the guess id directly, with source_id wrapped in a
        // one-element list inside GuessInfoBody.
        ids.add(source_id);
        GuessRepository.queryGuessBaseInfo(mGuessId, new GuessInfoBody(ids)).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleBaseInfo((GuessBaseInfoBean) o);
            }

            public void handleBaseInfo(GuessBaseInfoBean bean) {
                if (bean != null) {
                    // Error code 3 or info status 4 wins and gives state 3, even when the other
                    // field looks successful. Otherwise error_code 0 shows the info. Any other
                    // code, a null bean or onError gives state 2.
                    if (bean.guessDetailBean.error_code == 3 || bean.guessInfoBean.status == 4) {
                        view.setGuessState(3);
                    } else if (bean.guessDetailBean.error_code == 0) {
                        // Exceptions thrown while the view renders the info are caught and printed
                        // here, so no guess state is set for them.
                        try {
                            view.showGuessBaseInfo(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        view.setGuessState(2);
                    }
                } else {
                    view.setGuessState(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.setGuessState(2);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Wraps the single guess_id in a list and shows only the first element of a successful,
     * non-empty result. Errors, nonzero codes and empty lists leave the view unchanged.
     */
    public void loadGuessInfo(String guess_id) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(guess_id);
        GuessRepository.queryGuessInfo(new GuessInfoBody(ids))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(BaseResponse<List<GuessInfoBean>> response) {
                        if (response.errorCode == 0 && response.data != null && response.data.size() > 0)
                            view.showGuessInfo(response.data.get(0));
                    }
                });
    }

    /**
     * Needs a non-empty guess id as well as a logged-in user. A null or empty history is not
     * shown, failures are ignored, and an expired token shows the content view.
     */
    public void loadBetList(final String guessId) {
        String userId = UserInfoManager.getCurrentUser().getUserId();
        String user_token = UserInfoManager.getCurrentUser().getAppSessionToken();

        if (TextUtils.isEmpty(guessId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(user_token))
            return;

        GuessRepository.queryUserGuessHistory(guessId, userId, user_token).subscribe(new ResponseCallback<List<BetInfoBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onSuccess(List<BetInfoBean> betInfoBeans) {
                if (betInfoBeans != null && betInfoBeans.size() > 0)
                    view.showBetHistory(betInfoBeans);
            }

            @Override
            public void onFailed(int errorCode, String message, Throwable e) {
            }

            @Override
            public void onFailedWeak(String message, List<BetInfoBean> betInfoBeans) {
            }

            @Override
            public void onTokenOverdue(String message) {
                view.showContentView();
            }
        });
    }

    /**
     * Unlike loadBetList, guessId is not checked for emptiness. The callback is passed into the
     * repository method instead of being subscribed to a returned Observable.
     */
    public void loadBetResult(final String guessId) {
        String userId = UserInfoManager.getCurrentUser().getUserId();
        String user_token = UserInfoManager.getCurrentUser().getAppSessionToken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(user_token))
            return;

        GuessRepository.queryUserGuessResult(guessId, userId, user_token, new ResponseCallback<BetResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onSuccess(BetResultBean betResultBean) {
                view.showBetResultDetail(betResultBean);
            }

            @Override
            public void onFailed(int errorCode, String message, Throwable e) {
            }

            @Override
            public void onFailedWeak(String message, BetResultBean betResultBean) {
            }

            @Override
            public void onTokenOverdue(String message) {
                view.showContentView();
            }
        });
    }

    /**
     * Success with errorCode 0 hands the articles to filterAndShowArticles. A failed request or a
     * nonzero errorCode shows the empty view instead.
     */
    public void loadReferArticles(ArrayList<String> guessIds) {
        GuessRepository.queryGuessRefer(new GuessReferBody(guessIds)).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((GuessReferResponse) o);
            }

            @Override
            public void onError(Throwable e) {
                view.showEmptyView();
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(GuessReferResponse response) {
                if (response.errorCode == 0) {
                    filterAndShowArticles(response.articles);
                } else {
                    view.showEmptyView();
                }
            }
        });

    }

    /**
     * Cache shared by filterAndShowArticles, cacheArticle and getArticle.
     */
    private final ArticleCache articleCache = new ArticleCache();

    /**
     * 保留视图中选中的文章，并沿用缓存中的已读状态
     */
    private void filterAndShowArticles(final List<ArticleItemBean> articles) {
        // The selection runs on a new thread, so both view.isArticleSelected and the cache lookups
        // happen off the main thread. Only the result is delivered on the main thread. For
        // example, if the view selects two of three articles and only one of those two is cached,
        // both are kept, the cached one takes its stored isSee value, and both are saved.
        Observable.create(new ObservableOnSubscribe<List<ArticleItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ArticleItemBean>> e) throws Exception {
                List<ArticleItemBean> selectedArticles = new ArrayList<>();
                for (ArticleItemBean item : articles) {
                    if (view.isArticleSelected(item)) {
                        ArticleItemBean article = getArticle(item.newsId);
                        if (article != null) {
                            item.setIsSee(article.getIsSee());
                        }
                        selectedArticles.add(item);
                    }
                }
                // Saving happens after the isSee values are copied, so the stored entries carry
                // the merged read state.
                articleCache.saveArticles(selectedArticles);
                e.onNext(selectedArticles);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<ArticleItemBean>>() {
            @Override
            public void accept(List<ArticleItemBean> articles) throws Exception {
                view.showArticles(articles);
                view.showEmptyView();
            }
        });
    }

    /**
     * Looks up the article's base info. On errorCode 0 it posts a type 41 bus event titled with
     * eventTag. The event's children are, in order, the article id, the comment count and a new
     * LinkedHashMap. A failed lookup is only logged at debug level.
     */
    public void sendCommentCount(final String articleId) {
        ContentService.getArticleBaseInfo(articleId).subscribe(new Consumer<BaseResponse<ArticleBaseInfoBean>>() {
            @Override
            public void accept(BaseResponse<ArticleBaseInfoBean> response) throws Exception {
                handleCommentCount(response);
            }

            public void handleCommentCount(BaseResponse<ArticleBaseInfoBean> response) throws Exception {
                if (response.errorCode == 0) {
                    LinkedHashMap<Integer, String> map = new LinkedHashMap<Integer, String>();
                    EventItem item = new EventItem();
                    item.type = 41;
                    item.title = eventTag;
                    ArrayList<Object> children = new ArrayList<>();
                    children.add(articleId);
                    children.add(response.data.commentCount);
                    children.add(map);
                    item.children = children;
                    RxBus.getInstance().post(item);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.debug("GuessPresenter", "getArticleBaseInfo failed: " + throwable);
            }
        });
    }

    /**
     * Only a positive reward number adds gold through UserInfoManager and shows the reward with
     * its item type. A zero or negative number is logged and dropped. Each failure callback only
     * logs.
     */
    public void reportTaskBehavior(TaskInfoBean bean) {
        PointRepository.reportTaskBehavior(bean).subscribe(new ResponseCallback<TaskRewarfBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onSuccess(TaskRewarfBean bean) {
                LogUtil.error("GuessTask", "onNext: " + bean.number);
                if (bean.number <= 0)
                    return;
                UserInfoManager.addGold(bean.number);
                view.showReadReward(bean.itemType, bean.number);
            }

            @Override
            public void onFailed(int errorCode, String message, Throwable e) {
                LogUtil.debug("GuessTask", "onFailed() called with: errorCode = [" + errorCode + "], error_message = [" + message + "], e = [" + e + "]");
            }

            @Override
            public void onFailedWeak(String message, TaskRewarfBean obj) {
                LogUtil.debug("GuessTask", "onFailedWeak() called with: message = [" + message + "], obj = [" + obj + "]");
            }

            @Override
            public void onTokenOverdue(String message) {
                LogUtil.debug("GuessTask", "onTokenOverdue() called with: message = [" + message + "]");
            }
        });
    }

    public void placeBet(final String id, final String articleId, String userId, final int betType, String user_token, final String refer) {
        // When offline, shows a network-error toast for 2000 ms and sends nothing.
        if (!NetworkUtils.isNetworkAvailable(MApplication.mContext)) {
            ToastUtils.makeToast(MApplication.mContext, R.string.bet_net_error, 2000.0F).display();
            return;
        }

        GuessRepository.participateGuess(new GuessBody(id, articleId, userId, betType, 0, user_token, "", refer))
                .subscribe(new ResponseCallback<BetResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onSuccess(BetResponseBody response) {
                        // The view receives the response code, the whole response, the article id,
                        // the bet type, and whether refer was non-empty.
                        view.showBetResult(response.code, response, articleId, betType, !TextUtils.isEmpty(refer));
                    }

                    @Override
                    public void onFailed(int errorCode, String message, Throwable e) {
                        // errorCode 1 shows the message supplied with the failure. Any other code
                        // shows the generic server-error string.
                        switch (errorCode) {
                            case 1:
                                ToastUtils.makeToast(MApplication.mContext, message, 2000.0F).display();
                                break;
                            default:
                                ToastUtils.makeToast(MApplication.mContext, R.string.bet_server_error, 2000.0F).display();
                                break;
                        }
                    }

                    @Override
                    public void onFailedWeak(String message, BetResponseBody betResponseBody) {

                    }

                    @Override
                    public void onTokenOverdue(String message) {
                        view.showContentView();
                    }
                });
    }

    /**
     * Needs a logged-in user. When offline, it falls back to the locally stored gold and shows it
     * only if it is not negative. When online, the fetched balance is stored with setMoney2 before
     * the view is updated. Failures leave the view unchanged, and an expired token shows the
     * content view.
     */
    public void loadBalance() {
        final String userId = UserInfoManager.getCurrentUser().getUserId();
        final String userToken = UserInfoManager.getCurrentUser().getAppSessionToken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userToken))
            return;

        if (!NetworkUtils.isNetworkAvailable(MApplication.mContext)) {
            int gold = UserInfoManager.getAccountInfo().getGold();
            if (gold >= 0)
                view.setFollowState(gold, false);
            return;
        }

        GuessRepository.queryUserBalance(userId, userToken).subscribe(new ResponseCallback<BalanceBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                client.add(disposable);
            }

            @Override
            public void onSuccess(BalanceBean balanceBean) {
                if (balanceBean != null) {
                    UserInfoManager.setMoney2(balanceBean.balance);
                    view.setFollowState(balanceBean.balance, false);
                }
            }

            @Override
            public void onFailed(int errorCode, String message, Throwable e) {
            }

            @Override
            public void onFailedWeak(String message, BalanceBean balanceBean) {
            }

            @Override
            public void onTokenOverdue(String message) {
                view.showContentView();
            }
        });
    }

    /**
     * Only guess_id varies; source, appName, sourceType and os are fixed values set below.
     */
    public void loadBillboard(String guess_id) {
        GuessBillboardRequestBean requestBean = new GuessBillboardRequestBean();
        requestBean.guessId = guess_id;
        requestBean.source = 0;
        requestBean.appName = "2";
        requestBean.sourceType = "1";
        requestBean.os = "1";

        GuessRepository.queryGuessBillboard(requestBean).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged and leave the view unchanged.
                LogUtil.info("stebug", "err : " + e.toString());
            }

            @Override
            public void onComplete() {

            }

            @SuppressWarnings("unchecked")
            private void handleResponse(BaseResponse response) {
                // data is cast without a check to the billboard list, and a nonzero errorCode
                // shows nothing.
                if (response.errorCode == 0)
                    view.showBillboard((List<GuessBillboardResponseBean>) response.data);
            }
        });
    }

    /**
     * Asks for the ticket list and passes the body's cards to showTicketDetails. A null response,
     * a nonzero code or a null body passes null. A transport error makes no view call.
     */
    public void loadTicket() {
        GuessRepository.queryTicketList(new GuessTicketRequestBean()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            @SuppressWarnings("unchecked")
            private void handleResponse(BaseResponse response) {
                if (response != null && response.errorCode == 0) {
                    GuessTicketDetailResponseBody body = (GuessTicketDetailResponseBody) response.data;
                    List data = body != null ? body.cards : null;
                    view.showTicketDetails(data);
                } else {
                    view.showTicketDetails(null);
                }
            }
        });
    }

    public void cacheArticle(ArticleItemBean mArticle) {
        // Saves through the cache's Rx method, writing to the same cache that
        // filterAndShowArticles fills.
        articleCache.saveArticleRx(mArticle);
    }

    /**
     * Reads synchronously. filterAndShowArticles calls this from its background thread.
     */
    public ArticleItemBean getArticle(String newsId) {
        return articleCache.getArticle(newsId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No model is built, because this presenter calls the repositories' static methods directly.
     */
    @Override
    protected BaseModel createModel(DisposableManager client) {
        return null;
    }
}
