/*
 * Loads a channel's article list from the network and from the local resource cache, and passes
 * bus events on to the list view. loadArticleList first updates the per-spm counters in
 * markRefresh and then builds the request from them in fillRequest. It fetches on an io thread,
 * where cacheResources stores qualifying items, and delivers the result on the main thread,
 * treating the "Top" path (pull-to-refresh) differently from load-more. The eventTag taken in the
 * constructor from the hosting activity or fragment filters events 3 and 97 so that only this
 * view's own events reach it. The network and local-load subscriptions are registered in client.
 */
package com.sohu.quicknews.articleModel.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.SceneParam;
import com.sohu.commonLib.database.ResourceCache;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.adapter.viewholder.VideoHolder;
import com.sohu.quicknews.articleModel.api.ArticleService;
import com.sohu.quicknews.articleModel.fragment.ChannelFragment;
import com.sohu.quicknews.articleModel.iView.ArticleListView;
import com.sohu.quicknews.articleModel.reader.ArticleRepository;
import com.sohu.quicknews.articleModel.support.CounterRegistry;
import com.sohu.quicknews.articleModel.support.LoadedStateCache;
import com.sohu.quicknews.articleModel.support.ReadCountingManager;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPresenter extends BasePresenter<ArticleListView, ArticleRepository> {
    private static final String TAG = ArticleListPresenter.class.getName();
    /**
     * 列表中每页展示的项目数量
     */
    private int pageSize = 30;

    /*
     * 父容器
     */
    private Activity activity;

    /**
     * 事件TAG，不同频道，fragment不同，但事件到达逻辑一样
     */
    private String eventTag;

    /**
     * Takes the host Activity and the event tag from whichever base type the view is; a view that
     * is neither leaves both null, so event.title.equals(eventTag) is always false and events 3
     * and 97 are never delivered to it.
     */
    public ArticleListPresenter(ArticleListView view) {
        super(view);
        if (view instanceof BaseActivity) {
            activity = (Activity) view;
            eventTag = ((BaseActivity) view).mEventProducerTag;
        } else if (view instanceof BaseFragment) {
            activity = ((Fragment) view).getActivity();
            eventTag = ((BaseFragment) view).uniqueId;
        }
    }

    @Override
    protected ArticleRepository createModel(DisposableManager disposableManager) {
        return new ArticleRepository(disposableManager);
    }

    /**
     * Sets the read flag on the in-memory bean first and then persists it on an io thread, so the
     * caller sees the flag at once, before the write finishes.
     */
    public void markAsRead(ResourceBean bean) {
        bean.setHaveRead(true);
        saveResourceAsync(bean);
    }

    /**
     * 请求文章列表，path 为 "Top" 时表示下拉刷新
     */
    public void loadArticleList(final String spm, final String path) {
        LogUtil.debug(TAG, "getArticleListData() called with: spm = [" + spm + "], refreshType = [" + path + "]");
        ArticleListRequest articleListRequest = new ArticleListRequest();
        // The counters must change before fillRequest reads them: on "Top" the session count is
        // reset and then incremented, so the request carries the updated value.
        markRefresh(spm, path);
        fillRequest(articleListRequest, spm, path);
        // Both the network call and the cacheResources map step run on io threads, so
        // isItemReported is called off the main thread; only result delivery switches to the main
        // thread, where every view callback below runs.
        ArticleService.getArticleList(articleListRequest).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(response -> cacheResources(response))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<ArticleListBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                client.add(disposable);
            }

            @Override
            public void onSuccess(ArticleListBean data) {
                // The spm is marked loaded on both success and error, so the loaded state is
                // recorded whatever the outcome.
                LoadedStateCache.markLoaded(spm);
                // A null body on refresh is treated as no newer content: the header shows the
                // no-more text and the view switches to load-more; in load-more mode the view's
                // items are set to null.
                if (data == null) {
                    if ("Top".equals(path)) {
                        //没有加载到数据,应该是没有更多了，就把上拉刷新改成加载更多
                        view.onItemRangeChanged(R.string.listview_header_nomore, 0);
                        view.onLoadMore();
                    } else {
                        view.setItems(null);
                    }
                    return;
                }

                List<ResourceBean> items = data.getResources();
                if ("Top".equals(path)) {
                    //如果获得了数据，则显示出来
                    if (items != null && items.size() > 0) {
                        showArticles(items);
                    } else {
                        //没有加载到数据,应该是没有更多了，就把上拉刷新改成加载更多
                        view.onItemRangeChanged(R.string.listview_header_nomore, 0);
                        view.onLoadMore();
                    }
                } else {//加载更多模式，都应该能获取到数据
                    // In load-more mode the items go to setItems unchecked, including a null or
                    // empty list.
                    view.setItems(items);
                }
            }

            @Override
            public void onComplete() {
                // Posts the type 70 bus event once the request completes.
                sendRefreshEvent();
            }

            @Override
            public void onError(int code, String message, Throwable e) {
                LoadedStateCache.markLoaded(spm);
                // onError calls onComplete itself, so the type 70 event is posted for failed
                // requests as well.
                onComplete();
                long start = System.currentTimeMillis();
                LogUtil.error(e);
                // A failed refresh shows the network-error header with -100 where the success
                // paths pass 0 and switches to load-more; a failed load-more calls onRefresh
                // instead.
                if ("Top".equals(path)) {
                    view.onItemRangeChanged(R.string.network_error, -100);
                    view.onLoadMore();
                } else {
                    view.onRefresh();
                }
                LogUtil.debug("jdoe52", "onError:end " + (System.currentTimeMillis() - start));
            }
        });
    }

    /**
     * Returns the response unchanged and only saves items as a side step: it acts only when the
     * code is 0 and both the data and its resource list are non-null. It then saves each item for
     * which the view's isItemReported is true and whose displayAction is not 1.
     */
    private BaseResponse<ArticleListBean> cacheResources(BaseResponse<ArticleListBean> response) throws Exception {
        if (response != null && response.getData() != null && response.getCode() == 0 && (((ArticleListBean) response.getData()).getResources() != null)) {
            List<ResourceBean> items = ((ArticleListBean) response.getData()).getResources();
            for (ResourceBean item : items) {
                if (((ArticleListView) view).isItemReported(item) && item.getDisplayAction() != 1) {
                    ResourceCache.saveResource(item);
                }
            }
        }

        return response;
    }

    /**
     * 构造文章列表请求
     */
    private void fillRequest(ArticleListRequest articleListRequest, String spm, String refreshType) {
        // Sends a single SceneParam: the page is the spm's current count, ExtParam is empty, and
        // refresh is set only for "Top"; the pvId comes from the spm's cached id.
        List<SceneParam> list = new ArrayList<>();
        SceneParam param = new SceneParam();
        param.setPage(CounterRegistry.getCount(spm));
        param.setSpm(spm);

        param.setExt(new SceneParam.ExtParam());
        if ("Top".equals(refreshType)) {
            param.setRefresh(true);
        }

        list.add(param);
        articleListRequest.setSceneParam(list);
        articleListRequest.setPvId(CounterRegistry.getCachedId(spm));
    }

    /**
     * 下拉刷新时先重置计数，再递增本次请求的计数
     */
    private void markRefresh(String spm, String mode) {
        if ("Top".equals(mode)) {
            CounterRegistry.resetSessionCount(spm);
        }
        // Runs on every request, refresh or load-more, so each request carries a new count.
        CounterRegistry.incrementCount(spm);
    }

    /**
     * Only asks the model to load ads; no subscription is made here.
     */
    public void subscribeEvents() {
        model.loadAd();
    }


    /**
     * 展示文章列表
     */
    private void showArticles(List<ResourceBean> items) {
        // The footer count leaves out items whose displayAction is 1, although every item is
        // appended; for example, 30 items of which 2 have displayAction 1 give a message formatted
        // with 28.
        int itemSize = items.size();
        for (ResourceBean bean : items) {
            if (bean.getDisplayAction() == 1) {
                itemSize -= 1;
            }
        }
        String text = String.format(MApplication.appContext.getResources().getString(R.string.receive_articlelist_msg), itemSize);
        view.setFooterText(text, 0);
        view.appendItems(items);

    }

    @Override
    protected void onEvent(EventItem event) {
        // Events 3 and 97 are accepted only when event.title equals this presenter's eventTag; the
        // other handled types act on any view that receives them.
        switch (event.type) {
            case 59:
                view.showEmpty();
                break;
            case 3:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)) { //event.title就是Tag
                    Object articleBean = event.data;
                    view.onItemViewAttached((ResourceBean) articleBean, event.view);
                }
                break;
            case 97:
                if (!TextUtils.isEmpty(event.title) && event.title.equals(eventTag)) {
                    view.updateItem(event.position, ((ResourceBean) event.data));
                }
                break;
            case 117:
                if (event.data != null) {
                    view.insertItem((ResourceBean) event.data, event.position);
                }
                break;
            case 6:
                if (event.data != null) {
                    markArticleRead((String) event.data);
                }
                break;
            case 55:
            case 56:
                // Types 55 and 56 act only on a ChannelFragment whose channel's default spm is
                // "smzx.home.fd-tjtd": the red packet count is reset and the loading state is
                // turned off.
                if (view instanceof ChannelFragment && ((ChannelFragment) view).channel2.getDefSpm().equals("smzx.home.fd-tjtd")) {
                    ReadCountingManager.getInstance().resetRedPacket();
                    view.setLoadingState(false, false);
                }
                break;
            case 1:
                // A missing data value defaults the no-image flag to false.
                boolean isNoImgToFet = event.data != null ? (boolean) event.data : false;
                view.setLoadingState(true, isNoImgToFet);
                break;
            default:
                break;
        }
    }

    /**
     * Marks only the first unread item whose article code equals newsId, reports it to
     * onItemExposed and clears VideoHolder.currentNewsId. Matches that are already read are
     * skipped, and an empty id or a null item list does nothing.
     */
    private void markArticleRead(String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            return;
        }

        List<ResourceBean> resourceList = view.getItems();
        if (resourceList == null) {
            return;
        }

        for (ResourceBean bean : resourceList) {
            //已经标识已读的不重复标识
            if (bean.getArticleBean() != null && newsId.equals(bean.getArticleBean().getCode()) && !bean.isHaveRead()) {
                bean.setHaveRead(true);
                view.onItemExposed(bean);
                VideoHolder.currentNewsId = "";
                break;
            }
        }
    }


    /**
     * 异步保存
     */
    public void saveResourceAsync(ResourceBean resource) {
        // Runs saveResource on an io thread; the emitted empty string only signals completion and
        // nothing consumes it.
        Observable.create(emitter -> saveResource(resource, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }


    /**
     * 保存 Resource
     *
     * @param resource 要保存的 Resource
     */
    private static void saveResource(ResourceBean resource, ObservableEmitter emitter) throws Exception {
        ResourceCache.saveResource(resource);
        emitter.onNext("");
        emitter.onComplete();
    }

    public void initLocalArticleItem(ChannelBean channel) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {
                // Reads up to pageSize (30) cached resources for the channel's spm on a new thread
                // and keeps only those the view reports and that have an article bean.
                List<ResourceBean> items = ResourceCache.getResourcesByKey(channel.getSpm(), pageSize);
                LogUtil.error("jdoe", hashCode() + "{initLocalArticleItem}" + channel.getName() + ";spm:" + channel.getSpm() + ";size:" + items.size());
                List<ResourceBean> resources = new ArrayList<>();
                for (ResourceBean resource : items) {
                    if (((ArticleListView) view).isItemReported(resource) && resource.getArticleBean() != null) {
                        resources.add(resource);
                    }
                }
                emitter.onNext(resources);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            showList(list);
        });
        client.add(disposable);
    }

    /**
     * A non-empty cached list is set on the view; an empty or null one makes the view call
     * onRefresh instead.
     */
    private void showList(List<ResourceBean> items) throws Exception {
        if (items != null && items.size() > 0) {
            view.setItems(items);
        } else {
            view.onRefresh();
        }
    }

    public void sendRefreshEvent() {
        EventItem eventItem = new EventItem();
        eventItem.type = 70;
        RxBus.getInstance().post(eventItem);
    }

    /**
     * Posts a type 71 event on the shared RxBus, the counterpart of sendRefreshEvent's type 70.
     */
    public void sendStopEvent() {
        EventItem eventItem = new EventItem();
        eventItem.type = 71;
        RxBus.getInstance().post(eventItem);
    }
}
