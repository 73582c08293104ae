/*
 * Drives the guess feed screen. It turns bus events into view changes, shows cached articles, and
 * fetches the article list, the ticket text and ads, passing each result or failure to the
 * GuessFeedView. Each network call subscribes an anonymous Observer that hands its Disposable to
 * the inherited client. The Observer's handler then casts the untyped item to the expected bean
 * before deciding what the view shows. Event type 111 calls loadTicket, so the ticket text can be
 * reloaded either directly or through the bus.
 */
package com.sohu.quicknews.guessModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.adModel.AdLoader;
import com.sohu.quicknews.adModel.AdNativeBean;
import com.sohu.quicknews.adModel.AdNativeListBean;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;
import com.sohu.quicknews.guessModel.bean.GuessRequestBean;
import com.sohu.quicknews.guessModel.bean.GuessResponseBean;
import com.sohu.quicknews.guessModel.bean.GuessTicketBean;
import com.sohu.quicknews.guessModel.bean.GuessTicketRequestBean;
import com.sohu.quicknews.guessModel.bean.TopicResponseBody;
import com.sohu.quicknews.guessModel.db.GuessCacheManager;
import com.sohu.quicknews.guessModel.remote.GuessRepository;
import com.sohu.quicknews.guessModel.view.GuessFeedView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class GuessListPresenter extends BasePresenter<GuessFeedView, BaseModel> {

    public GuessListPresenter(GuessFeedView baseView) {
        super(baseView);
    }

    /**
     * Dispatches bus events by numeric type, and any type not listed is ignored. Types 5 and 84
     * lead to the same error view. Type 112 expects a TopicResponseBody in event.data, which is
     * cast as it stands.
     */
    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            case 53:
                view.hideFeedLoading();
                break;
            case 112:
                TopicResponseBody listNode = (TopicResponseBody) event.data;
                view.showTopic(listNode);
                break;
            case 5:
                view.showFeedError();
                break;
            case 84:
                view.showFeedError();
                break;
            case 111:
                loadTicket();
                break;
        }
    }

    /**
     * Prefers cached articles. The empty state is shown only when the cache is null or empty and
     * there is also no network. With a network and an empty cache, the view is left unchanged.
     */
    public void showCachedArticles() {
        List<GuessArticleBean> articles = getCachedArticles();
        if (articles != null && articles.size() > 0) {
            view.showGuessArticles(articles);
        } else if (!NetworkUtils.isNetworkAvailable(MApplication.mContext)) {
            view.showFeedEmpty();
        }
    }

    /**
     * Builds a GuessRequestBean from the paging, version and time arguments, then queries the tab
     * for topicId. refreshT is handed back unchanged with every showGuessFeed call, whether the
     * result is a success or a failure.
     */
    public void loadArticleList(int index, int topicId, String lodver, long lodtrail, String refreshT) {
        GuessRequestBean mRequestBean = new GuessRequestBean();
        mRequestBean.index = index;
        mRequestBean.guessversion = lodver;
        mRequestBean.guessTime = lodtrail;
        mRequestBean.refresh = refreshT;

        // topicId picks the feedstpl/contenttpl pair. 1 gives 8/64 and 2 gives 512/2048. 0, 3 and
        // any other value give 520/2112.
        switch (topicId) {
            case 0:
                mRequestBean.feedstpl = 520;
                mRequestBean.contenttpl = 2112;
                break;
            case 1:
                mRequestBean.feedstpl = 8;
                mRequestBean.contenttpl = 64;
                break;
            case 2:
                mRequestBean.feedstpl = 512;
                mRequestBean.contenttpl = 2048;
                break;
            case 3:
                mRequestBean.feedstpl = 520;
                mRequestBean.contenttpl = 2112;
                break;
            default:
                mRequestBean.feedstpl = 520;
                mRequestBean.contenttpl = 2112;
                break;
        }
        // A final copy lets the anonymous Observer below read the refresh marker.
        final String refresh = refreshT;
        GuessRepository.queryGuessTab(topicId, mRequestBean)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription's Disposable to the inherited client. Every
                        // request in this class does the same.
                        client.add(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((GuessResponseBean) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request passes a null bean with the error flag set to true. A
                        // server-side nonzero errorCode also passes a null bean, but with the flag
                        // set to false.
                        view.showGuessFeed(null, refresh, true);
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void handleResponse(GuessResponseBean bean) {
                        if (bean.errorCode == 0) {
                            // 去掉模板 14 的条目
                            for (int i = bean.articles.size() - 1; i >= 0; i--) {
                                // Walking the list backwards means remove(i) shifts only entries
                                // already visited, so nothing is skipped. For example, templates
                                // [14, 14, 3] lose index 1 and then index 0, leaving [3].
                                if (bean.articles.get(i).template == 14)
                                    bean.articles.remove(i);
                            }
                            view.showGuessFeed(bean, refresh, false);
                        } else {
                            view.showGuessFeed(null, refresh, false);
                        }
                    }
                });
    }

    /**
     * Reads synchronously from the GuessCacheManager singleton on the calling thread.
     */
    private List<GuessArticleBean> getCachedArticles() {
        return GuessCacheManager.getInstance().getArticles();
    }

    /**
     * Fetches the ticket text. A transport error, a null response, a nonzero errorCode or a null
     * body each end in showTicketText(null).
     */
    public void loadTicket() {
        GuessTicketRequestBean bean = new GuessTicketRequestBean();
        GuessRepository.queryTicketInfo(bean).subscribe(new Observer() {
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
                view.showTicketText(null);
            }

            @Override
            public void onComplete() {

            }

            @SuppressWarnings("unchecked")
            private void handleResponse(BaseResponse response) {
                // guessText is read only when the data, cast to GuessTicketBean, is not null.
                if (response != null && response.errorCode == 0) {
                    GuessTicketBean body = (GuessTicketBean) response.data;
                    String data = body != null ? body.guessText : null;
                    view.showTicketText(data);
                } else {
                    view.showTicketText(null);
                }
            }
        });
    }

    /**
     * Requests ads from AdLoader and passes the adList of the response to showAds. A response with
     * null data makes no view call.
     */
    public void loadAds() {
        AdLoader.getAd(7, new Observer() {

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
                view.showFeedLoading();
            }

            @Override
            public void onComplete() {
            }

            private void handleResponse(BaseResponse<AdNativeListBean> response) {
                if (response.data != null) {
                    List<AdNativeBean> ads = response.data.adList;
                    view.showAds(ads);
                }
            }
        });
    }

    /**
     * No model is built, because this presenter calls the repositories' static methods directly.
     */
    @Override
    protected BaseModel createModel(DisposableManager client) {
        return null;
    }
}
