/*
 * Wraps the network calls for article feeds, compensate-sign cards and the result-page task,
 * returning Rx observables that run on the io scheduler and deliver results on the Android main
 * thread. loadArticles picks the recommendation endpoint and advances per-channel counters in
 * IntCounterRegistry. It writes those counters into the request, then filters the response down to
 * articles with a simple content type and a supported template. The card and task calls are
 * pass-throughs to the task-reward API with the same threading.
 */
package com.sohu.quicknews.taskCenterModel.service;

import android.app.Activity;

import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.request.Request_ResultAction;
import com.sohu.quicknews.articleModel.bean.request.Requst_ArticleList;
import com.sohu.quicknews.articleModel.bean.request.Requst_ChannelList;
import com.sohu.quicknews.articleModel.support.IntCounterRegistry;
import com.sohu.quicknews.commonLib.CommonVariable;
import com.sohu.quicknews.commonLib.constants.NewsTypes;
import com.sohu.quicknews.commonLib.constants.TemplateUtil;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.taskCenterModel.bean.ExchangePatchCardBean;
import com.sohu.quicknews.taskCenterModel.bean.PatchCardData;
import com.sohu.quicknews.taskCenterModel.bean.TaskInfoBean;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.quicknews.userModel.bean.UserBaseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PatchCardModel extends BaseModel {

    private static final String TAG = PatchCardModel.class.getName();

    public PatchCardModel(DisposableManager disposableManager) {
        super(disposableManager);
    }

    public Observable<BaseArticleResponse<List<ArticleItemBean>>> loadArticles(Activity context, Requst_ChannelList request,
                                                                      int type, ChannelBean channel) {
        Observable<BaseArticleResponse<List<ArticleItemBean>>> observable;
        // Type 2 selects the channel recommendation endpoint; every other type uses the general
        // recommend call.
        if (type == 2) {
            observable = ContentService.getArticleApi().channelRecommend(request);
        } else {
            observable = ContentService.getArticleApi().recommend(request);
        }

        // The counters are advanced before they are copied into the request, so the copied values
        // already count this request.
        updateCounters(request, request.getChannelid());
        applyCounters(request, request.getChannelid());
        LogUtil.debug(TAG, "action = " + request.getRefresh());
        LogUtil.debug(TAG, "rr = " + request.rr + " rc = " + request.rc + " lc = " + request.lc);
        // Filtering runs on an io thread, and only the finished response is handed to the main
        // thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(new Function<BaseArticleResponse<List<ArticleItemBean>>, BaseArticleResponse<List<ArticleItemBean>>>() {
                    @Override
                    public BaseArticleResponse<List<ArticleItemBean>> apply(BaseArticleResponse<List<ArticleItemBean>> response) throws Exception {
                        List<ArticleItemBean> list = new ArrayList();
                        // A null article list leaves an empty list, so subscribers always get a
                        // non-null articles field.
                        if (response.articles != null) {
                            for (ArticleItemBean info : response.articles) {
                                if (isValidArticle(info)) {
                                    // Each kept article gets the response-level exts, so later
                                    // code can read them from the item alone.
                                    info.exts = response.exts;
                                    list.add(info);
                                }
                            }
                        }

                        // Remote IP, area code and city are stored only when all three are
                        // present, so a partial response never overwrites one of them alone.
                        if (response.ip != null && response.adcode != null && response.city != null) {
                            NetworkUtils.setRemoteIp(response.ip);
                            LocationHelper.setRemoteAdCode(response.adcode);
                            LocationHelper.setRemoteCity(response.city);
                        }
                        response.articles = list;

                        return response;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    private void updateCounters(Requst_ArticleList request, int channelid) {
        IntCounterRegistry.incrementFirstCount(channelid);
        // A refresh value of "Top" bumps the second counter and any other value bumps the third.
        // The first counter is bumped on every call.
        if (request.getRefresh().equals("Top")) {
            IntCounterRegistry.incrementSecondCount(channelid);
        } else {
            IntCounterRegistry.incrementThirdCount(channelid);
        }
    }

    private void applyCounters(Requst_ArticleList request, int channelid) {
        // The request's page number comes from the per-channel first counter.
        request.setPage(IntCounterRegistry.getFirstCount(channelid));
        request.rr = IntCounterRegistry.getTotalCount(channelid);
        request.rc = IntCounterRegistry.getSecondCount(channelid);
        request.lc = IntCounterRegistry.getThirdCount(channelid);
        // The global cold-start flag is used once: the first load after it is set clears it and
        // marks the fourth counter for that channel only. Later loads read the counter without
        // setting it again.
        if (CommonVariable.coldStart) {
            CommonVariable.coldStart = false;
            IntCounterRegistry.setFourthCount(channelid);
        }
        request.coldReqCount = IntCounterRegistry.getFourthCount(channelid);
    }

    private boolean isValidArticle(ArticleItemBean info) {
        // An article is kept only when both its content type is simple and its template is
        // supported.
        if (NewsTypes.isSimpleType(info.contentType) && TemplateUtil.isSupportedTemplate(info.template)) {
            return true;
        }
        return false;
    }

    public Observable<BaseResponse<PatchCardData>> loadCompensateSignCards(UserBaseBean request) {
        // The subscription and its disposal both happen on the io scheduler, and the response is
        // delivered on the main thread; the next two methods follow the same pattern.
        return PointRepository.getTaskRewardApi().getCompensateSignCardList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<PatchCardData>> exchangeCompensateSignCard(ExchangePatchCardBean request) {
        return PointRepository.getTaskRewardApi().exchangeCompensateSignCard(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<TaskInfoBean>> getTaskForResultPage(Request_ResultAction request){
        return PointRepository.getTaskRewardApi().getTaskForResultPage(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
