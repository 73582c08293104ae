/*
 * Gives the article detail screen its data. It reads and saves detail records in a local cache on
 * the IO thread and delivers the results on the Android main thread. It also passes through
 * network calls for the article detail, article lists and comments, which it returns as
 * Observables for the caller to subscribe to. Subscriptions made by updateReadInfo are registered
 * with the DisposableManager handed to the constructor through BaseModel.
 */
package com.sohu.quicknews.articleDetailModel.model;

import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.collect.DetailEntityCache;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.api.ArticleService;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.net.comment.CommentRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;

public class ArticleDetailRepository extends BaseModel {

    /**
     * Local cache of detail records, shared by loadLocalDetail and updateReadInfo and handed out
     * to other callers through getLocalDataSource.
     */
    private DetailEntityCache localDataSource = new DetailEntityCache();

    public DetailEntityCache getLocalDataSource() {
        return localDataSource;
    }

    public ArticleDetailRepository(DisposableManager b) {
        super(b);
    }


    /**
     * Parses articleCode as a long on the IO thread and looks the record up in the local cache,
     * then delivers it to s on the main thread. A code that is not numeric makes Long.valueOf
     * throw, which reaches s.onError.
     */
    public void loadLocalDetail(String articleCode, String pageId, Observer<DetailEntityBean> s) {
        Observable.just(articleCode).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).map(new Function<String, DetailEntityBean>() {
            @Override
            public DetailEntityBean apply(String t) throws Exception {
                long id = Long.valueOf(t);
                return localDataSource.getDetail(id);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }

    /**
     * Wraps the code in an ArticleDetailRequest and returns the service Observable without
     * subscribing, so nothing is sent until the caller subscribes.
     */
    public Observable<BaseResponse<ArticleDetailBean>> requestArticleDetail(String articleCode) {
        ArticleDetailRequest request = new ArticleDetailRequest();
        request.setArticleCode(articleCode);
        return ArticleService.getArticleDetail(request);
    }


    /**
     * 旧的远程加载DetailEntityBean
     */
    @Deprecated
    public void fetchArticleDetail(String articleCode, Observer<DetailEntityBean> s) {
        // Runs the old query API on the IO thread and delivers the result to s on the main thread.
        ContentService.getQueryApi().getDetail(articleCode).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }

    /**
     * Calls the same list endpoint as requestMoreArticles; the two differ only in the request the
     * presenter builds.
     */
    public Observable<BaseResponse<ArticleListBean>> requestRecommendList(ArticleListRequest request) {
        return ArticleService.getArticleList(request);
    }

    public Observable<BaseResponse<ArticleListBean>> requestMoreArticles(ArticleListRequest request) {
        return ArticleService.getArticleList(request);
    }

    public Observable<BaseResponse<ArticleCommentBean>> requestComments(@Body QueryCommentsRequest request) {
        return CommentRepository.queryCommentsObservable(request);
    }

    public Observable<BaseResponse<LikeCommentBean>> requestLikeComment(@Body LikeCommentRequest request){
        return CommentRepository.getCommentStatisticsObservable(request);
    }

    public Observable<BaseResponse<ArticleCommentItemBean>> requestPublishComment(@Body CommentPublishRequest request){
        return CommentRepository.publishCommentObservable(request);
    }

    /**
     * Sends the like and drops the outcome, because every callback is empty, so callers get no
     * success or failure back.
     */
    public void requestToLike(ToLikeRequest request) {
        CommentRepository.likeComment(request, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {

            }
        });
    }

    /**
     * 用户阅读文章，更新本地记录
     *
     * @param detail
     */
    public void updateReadInfo(final DetailEntityBean detail) {
        // Saves the record on the IO thread and logs the value returned by saveDetail on the main
        // thread; errors are only logged. The map step saves the captured detail and ignores its
        // own argument, which is the same object here.
        Observable.just(detail).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).map(new Function<DetailEntityBean, Long>() {
            @Override
            public Long apply(DetailEntityBean s) throws Exception {
                return localDataSource.saveDetail(detail);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with the shared DisposableManager so it can be
                // disposed with the others.
                client.add(d);
            }

            @Override
            public void onNext(Long value) {
                logResult(value);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.debug("xyz---", " updateReadInfo onError");
            }

            @Override
            public void onComplete() {
                LogUtil.debug("xyz---", " updateReadInfo onCompleted");
            }


            public void logResult(Long value) {
                LogUtil.debug("xyz---", " updateReadInfo onNext result = " + value);
            }
        });
    }
}
