/*
 * Reads and writes article detail entries through one DetailEntityCache, and builds network
 * requests for article detail and article lists. Cache work runs inside Observable chains that
 * subscribe on the io scheduler and deliver on the Android main thread, so callers never touch the
 * cache on the UI thread. loadDetailFromId and updateReadInfo share the same cache instance, which
 * getDetailCache also exposes, so a detail saved by updateReadInfo is read back by id through the
 * same object.
 */
package com.sohu.quicknews.articleModel.reader;

import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.api.ArticleService;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.collect.DetailEntityCache;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 详情页的model，详情的获取，cache等
 *
 */

public class ArticleDetailModel extends BaseModel {

    public static int statusOne = 1;
    public static int statusTwo = 2;
    public static int statusThree = 3;
    public static int statusFour = 4;

    public DetailEntityCache getDetailCache() {
        return detailCache;
    }

    /**
     * Created once per model, so every lookup and save made through this model goes to the same
     * cache.
     */
    private DetailEntityCache detailCache = new DetailEntityCache();

    public ArticleDetailModel(DisposableManager mDisposableManager) {
        super(mDisposableManager);
    }

    /**
     * Looks up a cached detail by numeric id: itemId is parsed with Long.valueOf on the io thread,
     * so a non-numeric id such as "abc" raises NumberFormatException and reaches the subscriber's
     * onError on the main thread instead of onNext. If the cache returns null, RxJava 2's map also
     * ends in onError, with a NullPointerException.
     */
    public void loadDetailFromId(String itemId, String flag, Observer<DetailEntityBean> subscriber) {
        Observable<String> sourceObservable = Observable.just(itemId);
        sourceObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<String, DetailEntityBean>() {
                    @Override
                    public DetailEntityBean apply(String itemIds) throws Exception {
                        long id = Long.valueOf(itemIds);
                        return detailCache.getDetail(id);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Returns the service observable with no schedulers applied, unlike fetchArticleList, so the
     * caller must choose the subscribe and observe threads.
     */
    public Observable<BaseResponse<ArticleDetailBean>> fetchArticleDetail(String articleCode) {
        ArticleDetailRequest request = new ArticleDetailRequest();
        request.setArticleCode(articleCode);
        return ArticleService.getArticleDetail(request);
    }

    /**
     * subscribeOn placed after observeOn still moves the request to io, because subscribeOn acts
     * on subscription wherever it sits in the chain; results arrive on the main thread.
     */
    public Observable<BaseResponse<ArticleListBean>> fetchArticleList(ArticleListRequest request) {
        return ArticleService.getArticleList(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    @Deprecated
    public void loadDetailByCode(String code, Observer<DetailEntityBean> subscriber) {
        ContentService.getQueryApi().getDetail(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Saves the detail into the cache on the io thread; the Long returned by saveDetail is only
     * logged, and a failure goes to onError, which logs and does not rethrow, so callers get no
     * result back.
     */
    public void updateReadInfo(DetailEntityBean detail) {
        Observable.just(detail)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<DetailEntityBean, Long>() {
                    @Override
                    public Long apply(DetailEntityBean detailEntityBean) throws Exception {
                        return saveReadRecord(detailEntityBean);
                    }
                    public Long saveReadRecord(DetailEntityBean detailEntityBean) throws Exception {
                        return detailCache.saveDetail(detail);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registers the subscription with the inherited client; nothing else here
                        // keeps a reference to it.
                        client.add(disposable);
                    }

                    @Override
                    public void onNext(Long result) {
                        LogUtil.debug("hqm---", " updateReadInfo onNext result = " + result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.debug("hqm---", " updateReadInfo onError");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.debug("hqm---", " updateReadInfo onCompleted");
                    }
                });
    }
}
