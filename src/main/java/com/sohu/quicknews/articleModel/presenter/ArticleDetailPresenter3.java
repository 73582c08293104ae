/*
 * Drives the article detail screen behind an ArticleMainView, loading an article's base info and
 * body, related articles and a play count, and reporting reading and reward events. The body comes
 * from the local model when an id is given and the load is not a refer load, and falls back to the
 * network when the local result is null or fails. Network details that succeed are also saved into
 * detailCache. loadBaseInfo and countFinishedRequest share completedRequests, and the loading
 * indicator is hidden once that count reaches 2. Most subscriptions are handed to addDisposable so
 * the presenter can manage them, and results are pushed into the view by casting the base view
 * field.
 */
package com.sohu.quicknews.articleModel.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleBaseInfoBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.bean.EffectiveReadResponseBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.TaskRewarfBean;
import com.sohu.quicknews.articleModel.bean.VideoPlayInfo;
import com.sohu.quicknews.articleModel.bean.request.Request_ReferArticleList;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.articleModel.collect.DetailEntityCache;
import com.sohu.quicknews.articleModel.iView.ArticleMainView;
import com.sohu.quicknews.articleModel.reader.ArticleDetailModel;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.userModel.api2.PointRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArticleDetailPresenter3 extends BasePresenter {

    /**
     * Counts finished requests across loads. hideLoading fires only when the count becomes exactly
     * 2, so a third finish (count 3) does not hide it again. Nothing in this class resets it.
     */
    public int completedRequests;
    /**
     * Backs getArticle and the save methods; loadReferArticles also writes the refer article it
     * inserts into this cache.
     */
    private final ArticleCache articleCache = new ArticleCache();
    /**
     * Receives only details that the network path returned with error code 0.
     */
    private DetailEntityCache detailCache = new DetailEntityCache();


    /**
     * Every callback casts view to ArticleMainView, and this constructor's parameter type is what
     * makes those casts hold.
     */
    public ArticleDetailPresenter3(ArticleMainView view) {
        super(view);
        this.view = view;

    }

    @Override
    protected BaseModel createModel(DisposableManager client) {
        return createDetailModel(client);
    }

    /**
     * createModel delegates here, so the model is an ArticleDetailModel. Both article loaders
     * depend on that when they cast model.
     */
    protected ArticleDetailModel createDetailModel(DisposableManager client) {
        return new ArticleDetailModel(client);
    }

    /**
     * Event type 27 refreshes the view and 59 retries. Any other type is ignored.
     */
    @Override
    protected void onEvent(EventItem eventItem) {

        switch (eventItem.type) {
            case 27:
                ((ArticleMainView) view).refresh();
                break;
            case 59:
                ((ArticleMainView) view).onRetry();
                break;
            default:
                break;
        }
    }

    public void clear() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses the same threshold of 2 and the same counter as loadBaseInfo, so finishes from both
     * paths add to one total.
     */
    private void countFinishedRequest() {
        ((ArticleMainView) view).onRequestFinished();
        completedRequests++;
        if (completedRequests == 2) {
            ((ArticleMainView) view).hideLoading();
        }
    }


    /**
     * Both success and error count as one finished request, so the loading indicator is not left
     * waiting on a failed base-info call. visibility and code are passed to the view unchanged.
     */
    public void loadBaseInfo(String code, int visibility) {
        ContentService.getArticleBaseInfo(code)
                .subscribe(new Observer<BaseResponse<ArticleBaseInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onNext(BaseResponse<ArticleBaseInfoBean> response) {
                        handleBaseInfo(response);

                    }

                    public void handleBaseInfo(BaseResponse<ArticleBaseInfoBean> response) {
                        ((ArticleMainView) view).showBaseInfo(code, visibility, response);
                        // Example: if another request has already brought the count to 1, this
                        // makes it 2 and loading is hidden.
                        ArticleDetailPresenter3.this.completedRequests++;
                        if (ArticleDetailPresenter3.this.completedRequests == 2) {
                            ((ArticleMainView) view).hideLoading();
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Counts before showing the error so loading can still be dismissed when
                        // this is the second finish.
                        ArticleDetailPresenter3.this.completedRequests++;
                        if (ArticleDetailPresenter3.this.completedRequests == 2) {
                            ((ArticleMainView) view).hideLoading();
                        }
                        ((ArticleMainView) view).showNetworkError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });


    }

    /**
     * A null id or a refer load skips the local lookup entirely, because the local path needs an
     * id.
     */
    public void loadArticle(String id, final String articleCode, boolean refer) {
        if (id == null || refer) {
            loadArticleFromNetwork(articleCode);
        } else {
            loadArticleFromDb(id, articleCode);

        }
    }

    /**
     * The local lookup falls back to the network in two cases: a null bean and an error. A
     * non-null bean with an unhandled error code does not fall back.
     */
    private void loadArticleFromDb(String id, final String articleCode) {
        ((ArticleDetailModel) model).loadDetailFromId(id, articleCode, new Observer<DetailEntityBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DetailEntityBean detailEntityBean) {
                handleDbDetail(detailEntityBean);
            }

            public void handleDbDetail(DetailEntityBean detailEntityBean) {
                LogUtil.debug("detail---", "loadArticle - in db onNext bean = " + detailEntityBean);
                if (detailEntityBean != null) {
                    // Code 0 shows the detail and code 3 scrolls to the top. Any other code leaves
                    // the view unchanged.
                    if (detailEntityBean.getError_code() ==0) {
                        ((ArticleMainView) view).showDetail(detailEntityBean);
                    }else if ( detailEntityBean.getError_code()==3){
                        ((ArticleMainView) view).scrollToTop();
                    }
                } else {
                    // No local entry was found, so the article is fetched by code instead.
                    loadArticleFromNetwork(articleCode);
                }




            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(e);
                LogUtil.debug("detail---", "loadArticle - in db show exception");
                // A local failure is treated like a missing entry.
                loadArticleFromNetwork(articleCode);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * This is the last step in the chain: errors are only logged, with no further fallback and no
     * error shown in the view.
     */
    private void loadArticleFromNetwork(String articleCode) {
        ((ArticleDetailModel) model).loadDetailByCode(articleCode, new Observer<DetailEntityBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DetailEntityBean detailEntityBean) {
                handleDetail(detailEntityBean);

            }

            public void handleDetail(DetailEntityBean detailEntityBean) {
                // Only code 0 details are shown and saved into detailCache. Code 3 scrolls to the
                // top and other codes are only logged.
                if (detailEntityBean.getError_code() == 0) {

                    ((ArticleMainView) view).showDetail(detailEntityBean);
                    detailCache.saveDetail(detailEntityBean);


                } else if (detailEntityBean.getError_code() == 3) {
                    ((ArticleMainView) view).scrollToTop();
                }

                LogUtil.debug("detail---", "loadArticle - onNext = " + detailEntityBean);

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error(e);
                LogUtil.debug("detail---", "loadArticle - onError = " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches through ContentService.removeComment using the given code and reads a playCount from
     * the reply. Errors are ignored.
     */
    public void loadPlayCount(String code) {

        ContentService.removeComment(code, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);


            }

            @Override
            public void onNext(BaseResponse<String> response) {
                handleResponse(response);

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleResponse(BaseResponse<String> response) {
                if (response.errorCode == 0) {
                    // data is turned into text and parsed as a JSON object. fastjson's getString
                    // returns null when the key is absent, so showTitle may receive null.
                    String data = response.data.toString();
                    String playCount = JSONObject.parseObject(data).getString("playCount");
                    ((ArticleMainView) view).showTitle(playCount);

                }
            }


            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The request is built from the channel, article id and content type. It runs on the io
     * scheduler and delivers its result on the main thread.
     */
    public void loadReferArticles(int channelId, String articleId, int contentType) {
        Request_ReferArticleList requst = new Request_ReferArticleList(channelId);
        requst.setNewsid(articleId);
        requst.setContentType(contentType);
        ContentService.getQueryApi().recommendArticles(requst)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseArticleResponse<List<ArticleItemBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseArticleResponse<List<ArticleItemBean>> articleResponse) {
                        handleReferArticles(articleResponse);
                    }

                    public void handleReferArticles(BaseArticleResponse<List<ArticleItemBean>> articleResponse) {
                        if (articleResponse != null && articleResponse.errorCode == 0) {
                            List<ArticleItemBean> articles = articleResponse.articles;
                            // Only the first returned article is used: it is flagged as inserted
                            // and given the envelope's exts, then shown and cached. An empty list
                            // or a non-zero errorCode changes nothing.
                            if (articles != null && articles.size() > 0) {
                                ArticleItemBean item = articles.get(0);
                                item.isInsertArticle = true;
                                item.exts = articleResponse.exts;//ext透传

                                ((ArticleMainView) view).showArticle(item);

                                ArticleDetailPresenter3.this.saveArticle(item);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The reward reply decides whether gold is credited locally.
     */
    public void rewardTask(final TaskInfoBean taskInfoBean) {
        PointRepository.reportTaskBehavior(taskInfoBean)
                .subscribe(new ResponseCallback<TaskRewarfBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(TaskRewarfBean taskRewarfBean) {
                        LogUtil.error("feed_dbg", "getTaskReward onNext: " + taskRewarfBean.number);

                        // Example: number 10 adds 10 gold and calls showPage(10), while number 0
                        // or below returns without touching the user or the view.
                        if (taskRewarfBean.number <= 0) {
                            return;
                        }

                        UserInfoManager.addGold(taskRewarfBean.number);
                        ((ArticleMainView) view).showPage(taskRewarfBean.number);

                    }

                    @Override
                    public void onFailure(int code, String errorMessage, Throwable throwable) {
                        LogUtil.error("feed_dbg", "getTaskReward onFailed error_message :" + errorMessage);
                        if (throwable != null) {
                            LogUtil.error("feed_dbg", "onFailed Throwable: " + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onMessage(String s) {

                    }

                    @Override
                    public void onMessageWithData(String s, TaskRewarfBean taskRewarfBean) {

                    }
                });

    }

    /**
     * startId is only forwarded to ReportUtil alongside the task's videoId.
     */
    public void reportEffectiveRead(final TaskInfoBean taskInfoBean, int startId) {

        PointRepository.reportEffectiveRead(taskInfoBean)
                .subscribe(new ResponseCallback<EffectiveReadResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(EffectiveReadResponseBean effectiveReadResponseBean) {
                        // The toast and the key-value report happen only when isEffective equals
                        // 1. Any other value, a null body or a failure does nothing visible.
                        if (effectiveReadResponseBean != null && effectiveReadResponseBean.isEffective == 1) {
                            RewardDialogs.showLottieToast(MApplication.appContext.getResources().getString(R.string.effective_read));
                            ReportUtil.getInstance().reportKeyValue(taskInfoBean.videoId, startId);

                        }

                    }

                    @Override
                    public void onFailure(int code, String errorMessage, Throwable throwable) {


                    }


                    @Override
                    public void onMessage(String s) {

                    }

                    @Override
                    public void onMessageWithData(String s, EffectiveReadResponseBean effectiveReadResponseBean) {

                    }
                });
    }


    public void reportVideoPlay(String id) {
        // The report carries the video id, this device's id and the current user's id.
        VideoPlayInfo videoPlayInfo = new VideoPlayInfo(id, DeviceUtil.getInstance().getDeviceId(), UserInfoManager.getCurrentUser().getUserId());
        // The reply is read, but neither success nor error reaches the view.
        ContentService.reportVideoPlay(videoPlayInfo, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onNext(BaseResponse<String> response) {
                handleResponse(response);

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleResponse(BaseResponse<String> response) {
                int errorCode = response.errorCode;
            }


            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Looks up by aid in articleCache. The save methods below write to the same cache, one item, a
     * list, or through ArticleCache.saveArticleRx.
     */
    public ArticleItemBean getArticle(String aid) {
        return articleCache.getArticle(aid);
    }


    public void saveArticle(ArticleItemBean article) {
        articleCache.saveArticle(article);
    }

    public void saveArticles(List<ArticleItemBean> articles) {
        articleCache.saveArticles(articles);
    }

    public void saveArticleRx(ArticleItemBean article) {
        articleCache.saveArticleRx(article);
    }
}
