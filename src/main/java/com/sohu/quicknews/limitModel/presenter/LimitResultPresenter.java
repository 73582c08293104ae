/*
 * Presenter for the red-envelope grab result page: it loads feed articles for a channel, fetches
 * one task card, rotates through action banners stored in SpUtil, and saves or removes articles in
 * a local ArticleCache. The model is a PatchCardModel, and the request methods cast model to it,
 * while every result goes to the view cast to LimitResultView. Each subscription's Disposable is
 * handed to client. Separately, onEvent forwards type-3 events whose title equals this screen's
 * tag to showArticleItem.
 */
package com.sohu.quicknews.limitModel.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.CollectionUtils;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.articleModel.collect.ArticleCache;
import com.sohu.quicknews.articleModel.bean.ActionResultBean;
import com.sohu.quicknews.articleModel.bean.ActionResultList;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.request.Request_ResultAction;
import com.sohu.quicknews.articleModel.bean.request.Requst_ChannelList;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.limitModel.view.LimitResultView;
import com.sohu.quicknews.taskCenterModel.bean.TaskInfoBean;
import com.sohu.quicknews.taskCenterModel.service.PatchCardModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 抢红包结果页
 */
public class LimitResultPresenter extends BasePresenter {

    /**
     * Local article store shared by saveArticle, storeArticle and removeArticle.
     */
    private ArticleCache articleStore = new ArticleCache();
    /**
     * Tag matched against event titles in onEvent: the activity's mEventProducerTag or the
     * fragment's uniqueId. If the view is neither, it stays null, and since equals(null) is false,
     * onEvent then never shows an article.
     */
    private String eventTag;

    @Override
    protected BaseModel createModel(DisposableManager client) {
        // Delegates to the overridable createTaskModel; whatever it returns must be a
        // PatchCardModel, because loadChannelArticles and subscribeEvents cast model to that type
        // and would throw ClassCastException otherwise.
        return createTaskModel(client);
    }

    public LimitResultPresenter(LimitResultView view) {
        super(view);
        if (view instanceof BaseActivity) {
            eventTag = ((BaseActivity) view).mEventProducerTag;
        }  else if (view instanceof BaseFragment) {
            eventTag = ((BaseFragment) view).uniqueId;
        }
    }

    protected PatchCardModel createTaskModel(DisposableManager client) {
        return new PatchCardModel(client);
    }

    @Override
    protected void onEvent(EventItem event) {
        // The isEmpty check keeps a null title away from equals; event.data is cast to
        // ArticleItemBean, so a type-3 event carrying this tag must hold one.
        if (event.type == 3 && !TextUtils.isEmpty(event.title) && event.title.equals(eventTag)) {
            ((LimitResultView) view).showArticleItem((ArticleItemBean) event.data, event.view);
        }
    }

    private ArrayList<Integer> indexes;


    /**
     * 加载推荐的文章
     */
    public void loadChannelArticles(final Activity activity, final ChannelBean channelBean, int channelPosition, final String direction) {
        // The request asks for 10 items in the given direction, with the local channel code from
        // LocationHelper, fixed feed and content template ids, and a grab count.
        final Requst_ChannelList channelRequest = new Requst_ChannelList(channelBean.id, channelBean.name);
        channelRequest.setRefresh(direction);
        channelRequest.setCount(10);
        channelRequest.setLocalchannelcode(LocationHelper.getAdCode());
        channelRequest.setFeedstpl(513);
        channelRequest.setContenttpl(2055);
        // The grab count is an int read from SpUtil with the current user's id as the key, or 0
        // when nothing is stored.
        channelRequest.setGrabCount(SpUtil.getInstance().getIntWithDefault(UserInfoManager.getCurrentUser().getUserId(),0));
        ((PatchCardModel)model).loadArticles(activity, channelRequest, channelPosition, channelBean).subscribe(new Observer<Object>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registered with client, like every subscription in this presenter.
                client.add(d);
            }

            @Override
            public void onNext(Object value) {
                // Each emitted value is cast to BaseArticleResponse; anything else raises
                // ClassCastException inside onNext.
                handleResponse((BaseArticleResponse) value);
            }

            // On failure the ad slot is cleared with a null ad and the empty state is shown;
            // hideProgress is called only from handleResponse.
            @Override
            public void onError(Throwable e) {
                ((LimitResultView) view).showAd((AbstractAdItemBean) null);
                ((LimitResultView) view).showEmpty();
            }

            // Progress is hidden first for every response. A null or empty article list calls
            // showTime with the same direction. Otherwise the list goes to the top or bottom view
            // by an exact, case-sensitive match, so a direction such as "top" shows no articles.
            public void handleResponse(BaseArticleResponse<List<ArticleItemBean>> basicArticleResponse) {
                ((LimitResultView) view).hideProgress();
                List<ArticleItemBean> articles = basicArticleResponse.articles;
                if (CollectionUtils.isEmpty(articles)) {
                    ((LimitResultView) view).showTime(direction);
                } else {
                    if ("Top".equals(direction)) {
                        ((LimitResultView) view).showTopArticles(articles);
                    } else if ("Bottom".equals(direction)) {
                        ((LimitResultView) view).showBottomArticles(articles);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * 获取任务信息
     */
    public void subscribeEvents() {

        final Request_ResultAction request_feedback = new Request_ResultAction(5, 1);
        ((PatchCardModel) model).getTaskForResultPage(request_feedback)
                .subscribe(new ResponseCallback<TaskInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onSuccess(TaskInfoBean taskInfoBeans) {
                        // A null TaskInfoBean is handled like a failure: it, onError, onDataError
                        // and onNetError all end in showTaskEmpty, so the view gets either the
                        // card or the empty state.
                        if(taskInfoBeans != null ){
                            ((LimitResultView) view).showTaskInfo(taskInfoBeans);
                        }else{
                            ((LimitResultView) view).showTaskEmpty();
                        }

                    }

                    @Override
                    public void onError(int code, String msg, Throwable e) {
                        ((LimitResultView) view).showTaskEmpty();
                    }

                    @Override
                    public void onDataError(String msg, TaskInfoBean data) {
                        ((LimitResultView) view).showTaskEmpty();
                    }

                    @Override
                    public void onNetError(String msg) {
                        ((LimitResultView) view).showTaskEmpty();
                    }
                });
    }



    /**
     * Picks the next action banner from the ActionResultList stored under "redbag_result_limit",
     * cycling with the index saved under "limit_action_index". The SpUtil reads and writes run on
     * a new thread, and the result is delivered on the main thread.
     */
    public void loadActionResult() {
        Disposable disposable =
                Observable.create(new ObservableOnSubscribe<ActionResultBean>() {
                                @Override
                                public void subscribe(ObservableEmitter<ActionResultBean> emitter) throws Exception {
                                    SpUtil spUtil = SpUtil.getInstance();
                                    ActionResultList actionResultList = spUtil.getObject("redbag_result_limit", ActionResultList.class, null);

                                    ActionResultBean actionResultBean = null;
                                    if (actionResultList != null  && actionResultList.action.size()>0) {
                                        int index = spUtil.getIntWithDefault("limit_action_index", 0);
                                        // Worked example with 3 entries: index 0 emits entry 0 and
                                        // stores 1; index 2 emits entry 2 and stores 3, then 0
                                        // right away, so the next call starts over.
                                        if(index>=0 && index < actionResultList.action.size()) {
                                            actionResultBean = actionResultList.action.get(index);
                                            //存储index到sp中
                                            index = index + 1;
                                            spUtil.putInt("limit_action_index",index);

                                            //index到末尾时归零
                                            if(index == actionResultList.action.size()){
                                                spUtil.putInt("limit_action_index",0);
                                            }
                                        }else  if(index == actionResultList.action.size()){
                                            spUtil.putInt("limit_action_index",0);
                                        }
                                    }

                                    // RxJava 2 rejects null in onNext, so a missing or unusable
                                    // entry becomes a fresh ActionResultBean.
                                    emitter.onNext(actionResultBean == null ? new ActionResultBean() : actionResultBean);
                                    emitter.onComplete();
                                }
                            }).subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((Consumer<ActionResultBean>) actionResultBean -> {
                                // Because of the substitution above, the emitted bean is never
                                // null, so this log always ends in false.
                                LogUtil.error("LimitAction", "call: ActionResultBean = null = " + (actionResultBean == null));
                                // A bean is shown if it has either an actionUrl or an imageUrl;
                                // when both are empty the view receives null instead of the bean.
                                if (!(TextUtils.isEmpty(actionResultBean.actionUrl) && TextUtils.isEmpty(actionResultBean.imageUrl))) {
                                    (((LimitResultView) view)).showAction(actionResultBean);
                                } else {
                                    (((LimitResultView) view)).showAction(null);
                                }

                            });
        // Tracked in client, like the network subscriptions.
        this.client.add(disposable);

    }


    /**
     * 存储文章
     */
    public void saveArticle(ArticleItemBean articleItemBean) {

        // Type 7 items are saved with isSee false and all others with isSee true; addTime is
        // stamped with the server time before the save.
        if (articleItemBean.getContentType() == 7) {
            articleItemBean.isSee = false;
        } else {
            articleItemBean.isSee = true;
        }
        articleItemBean.addTime = DateUtils.getCurrentServerTime();
        articleStore.saveArticleRx(articleItemBean);
    }

    /**
     * Saves the item as given, without the isSee and addTime updates that saveArticle applies.
     */
    public void storeArticle(ArticleItemBean data) {
        articleStore.saveArticleRx(data);
    }

    /**
     * Deletes the item from the same store that the save methods write to.
     */
    public void removeArticle(ArticleItemBean data) {
        articleStore.deleteArticleRx(data);
    }

}
