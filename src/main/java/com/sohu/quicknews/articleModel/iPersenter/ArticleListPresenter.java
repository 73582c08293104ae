/*
 * Drives a channel's article feed: it requests pages from the network, saves displayable items to
 * the local store, shows cached items on open, and turns bus events into view calls.
 * getArticleListData first advances the per-spm paging state in ArticleParamManager, then builds
 * the request from that state, saves results on an io thread and hands them to the view on the
 * main thread. Top refresh and load-more are told apart only by refreshType being "Top". The
 * network and local-load subscriptions are registered with rxController, and a bus event with tag
 * 70 is posted when a network load ends, on failure too.
 */
package com.sohu.quicknews.articleModel.iPersenter;

import android.app.Activity;
import android.text.TextUtils;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.SceneParam;
import com.sohu.commonLib.dbx.ResourceBeanManager;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.fragment.ChannelFragment;
import com.sohu.quicknews.articleModel.iInteractor.ArticleHomeInteractor;
import com.sohu.quicknews.articleModel.iView.ArticleFeedView;
import com.sohu.quicknews.articleModel.manager.ArticleParamManager;
import com.sohu.quicknews.articleModel.manager.LoadChannelMap;
import com.sohu.quicknews.articleModel.net.ArticleNetworkManager;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPresenter extends BasePresenter<ArticleFeedView, ArticleHomeInteractor> {

    /**
     * Copied from the hosting BaseActivity or BaseFragment; used in eventCallBack so that events
     * 97 and 3 are handled only when their producer matches this view's host. Stays null if the
     * view is neither type.
     */
    private String mEventProducerTag;
    private Activity mActivity;
    /**
     * Maximum number of cached rows read from ResourceBeanManager in initLocalArticleItem.
     */
    private int initLocalDataLength=30;
    private static final String TAG=ArticleListPresenter.class.getName();

    public ArticleListPresenter(ArticleFeedView view) {
        super(view);
        // The activity and producer tag are taken from whichever base type the view extends; a
        // fragment's getActivity() is read here, at construction time.
        if (view instanceof BaseActivity){
            mActivity = ((BaseActivity) view);
            mEventProducerTag=((BaseActivity) view).mEventProducerTag;
        }else if(view instanceof BaseFragment){
            mActivity=((BaseFragment)view).getActivity();
            mEventProducerTag=((BaseFragment)view).mEventProducerTag;
        }
    }

    @Override
    protected ArticleHomeInteractor createInteractor(RXCallController rxController) {
        return new ArticleHomeInteractor(rxController);
    }

    /**
     * Marks the item read in memory first, so the copy written by updateArticleItemDao already
     * carries the read flag.
     */
    public void updateArticleSee(ResourceBean resourceBean){
        resourceBean.setHaveRead(true);
        updateArticleItemDao(resourceBean);
    }

    public void getArticleListData(String spm, String refreshType){
        LogUtil.d(TAG, "getArticleListData() called with: spm = [" + spm + "], refreshType = [" + refreshType + "]");
        // The paging state must be updated before setRequestParam runs, because the request reads
        // the page number and pvid back from ArticleParamManager; swapping the two calls would
        // send the previous page.
        ArticleListRequest articleListRequest = new ArticleListRequest();
        //叠加数据
        addSuperpositionData(spm,refreshType);
        //设置请求入参
        setRequestParam(articleListRequest,spm,refreshType);
        // The map step runs on an io thread so the database writes stay off the main thread; only
        // the final observeOn moves delivery to the main thread.
        ArticleNetworkManager.getArticleList(articleListRequest).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).map(new Function<BaseResponse<ArticleListBean>, BaseResponse<ArticleListBean>>() {
            @Override
            public BaseResponse<ArticleListBean> apply(BaseResponse<ArticleListBean> articleListBeanBaseResponse) throws Exception {
                // Items are persisted only for a successful response (code 0) that has a resource
                // list; anything else passes through unchanged for the subscriber to handle.
                if(articleListBeanBaseResponse!=null&&articleListBeanBaseResponse.getData()!=null&&
                        articleListBeanBaseResponse.getCode()==0&&articleListBeanBaseResponse.getData().getResources()!=null){
                    for (ResourceBean channel : articleListBeanBaseResponse.getData().getResources()) {
                        // Only items the view can render and whose display action is not 1 are
                        // cached, and an item with an empty code is skipped, so the local store
                        // never gets code-less rows.
                        if (mView.isSupportArticle(channel) && channel.getDisplayAction() != 1) {
                            if (TextUtils.isEmpty(channel.getCode())) continue;
                            ResourceBeanManager.save(channel);
                        }
                    }
                }
                return articleListBeanBaseResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<ArticleListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        rxController.addRxCall(d);
                    }

                    @Override
                    public void onSuccess(ArticleListBean data1) {
                        // Called on both success and failure, so the channel is flagged as
                        // initialised whatever the network outcome.
                        LoadChannelMap.fisrtInitByChannel(spm);
                        // A null payload means no list at all: a top refresh shows the "no more"
                        // header message with the network-exception UI, while load-more passes
                        // null to the view.
                        if(data1==null){
                            if ("Top".equals(refreshType)){
                                mView.showMessage(R.string.listview_header_nomore,0);
                                mView.netExceptionUI();
                            }else{
                                mView.loadMoreData(null);
                            }
                        }else{
                            List<ResourceBean> resourceBeans=data1.getResources();
                            if("Top".equals(refreshType)){
                                // A top refresh with an empty list is treated like a null payload;
                                // load-more forwards the list even when it is empty or null.
                                if (resourceBeans != null && resourceBeans.size() > 0) {
                                    setRefreshMsg(resourceBeans);
                                } else {
                                    mView.showMessage(R.string.listview_header_nomore,0);
                                    mView.netExceptionUI();
                                }
                            }else{
                                mView.loadMoreData(resourceBeans);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        articleLoadComplete();
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable t) {
                        // onComplete is called directly here so the load-complete event (tag 70)
                        // is also posted when the request fails.
                        LoadChannelMap.fisrtInitByChannel(spm);
                        onComplete();
                        long time=System.currentTimeMillis();
                        LogUtil.printException(t);
                        // A failed top refresh shows the weak-network message with the exception
                        // UI; a failed load-more only calls noNetWork.
                        if("Top".equals(refreshType)){
                            mView.showMessage(R.string.network_no_or_weak,-100);
                            mView.netExceptionUI();
                        }else {
                            mView.noNetWork();
                        }
                        LogUtil.d("devuser52","onError:end "+(System.currentTimeMillis()-time));
                    }

                });

    }


    /**
     * Builds a single SceneParam for the spm, carrying the current page, an empty ExtParam and the
     * pvid; the refresh flag is set only for "Top".
     */
    private void setRequestParam(ArticleListRequest articleListRequest,String spm,String refreshType){
        ArrayList<SceneParam> sceneParams=new ArrayList<>();
        SceneParam sceneParam=new SceneParam();
        sceneParam.setPage(ArticleParamManager.getChannelPage(spm));
        sceneParam.setSpm(spm);
        sceneParam.setExt(new SceneParam.ExtParam());
        if ("Top".equals(refreshType)) {
            sceneParam.setRefresh(true);
        }
        sceneParams.add(sceneParam);
        articleListRequest.setSceneParam(sceneParams);
        articleListRequest.setPvId(ArticleParamManager.getPvid(spm));
    }


    /**
     *叠加数据
     */
    private void addSuperpositionData(String spm,String refreshType){
        //对于下拉需要处理的事情
        if ("Top".equals(refreshType)) {
            // On a top refresh the spm state is reset before the page counter is advanced, so the
            // request is built from the reset state plus one page step.
            ArticleParamManager.resetChannelSpmD(spm);
        }
        ArticleParamManager.addChannelPage(spm);
    }

    /**
     * 展示list刷新的数据
     */
    private void setRefreshMsg(List<ResourceBean> resourceBeans){
        // The count shown in the toast leaves out items whose display action is 1, matching the
        // filter used when saving; e.g. 10 items with 2 such entries give a message built with 8.
        // The full list, those items included, still goes to refreshData.
        int newsNum = resourceBeans.size();
        for (ResourceBean bean : resourceBeans){
            if(bean.getDisplayAction()==1){
                newsNum--;
            }
        }
        String toast = String.format(MApplication.mContext.getResources().getString(R.string.receive_articlelist_msg), newsNum);
        mView.showMessage(toast,0);
        mView.refreshData(resourceBeans);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        switch (event.requestTag) {
            case 1:
                // A missing payload defaults the update flag to false; otherwise the payload is
                // cast to boolean.
                boolean update=event.data==null?false:(boolean)event.data;
                mView.toTopRefresh(true,update);
                break;
            case 97:
                if(!TextUtils.isEmpty(event.eventProducer)&&event.eventProducer.equals(mEventProducerTag)){
                    mView.videoStateChange(event.what,(ResourceBean) event.data);
                }
                break;
            case 117:
                // The payload is inserted together with event.what; events without a payload are
                // ignored.
                if(event.data!=null) {
                    mView.insertAfterReadArticle((ResourceBean) event.data,event.what);
                }
                break;
            case 3:
                if(!TextUtils.isEmpty(event.eventProducer)&&event.eventProducer.equals(mEventProducerTag)){
                    mView.onItemDelete((ResourceBean) event.data,event.view);
                }
                break;
            case 59:
                mView.netStateChanged();
                break;
            case 6:
                if(event.data!=null){
                    // The payload is cast to String and treated as an article code.
                    updateVideoState((String)event.data);
                }
                break;
            case 55:
            case 56:
                // only the recommend channel refreshes silently here
                if(mView instanceof ChannelFragment&&((ChannelFragment) mView).channelBean.getDefSpm().equals("smzx.home.fd-tjtd")){
                    mView.toTopRefresh(false,false);
                }
                break;
        }
    }

    /**
     * Marks the first unread visible item whose article code matches and notifies only that item;
     * items already read are passed over, so repeated events cause no extra redraws.
     */
    private void updateVideoState(String articleCode){
        if(TextUtils.isEmpty(articleCode))return;
        List<ResourceBean> beans=mView.getArticleBaseListBean();
        if(beans==null)return;
        for(ResourceBean b:beans){
            if(articleCode.equals(b.getArticleBean().getCode())&&!b.isHaveRead()){
                b.setHaveRead(true);
                mView.notifyItemChanged(b);
                break;
            }
        }
    }

    /**
     * Writes the item on an io thread; the emitted empty string only signals completion and the
     * subscription takes no action on it.
     */
    public void updateArticleItemDao(ResourceBean resourceBean){
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
             ResourceBeanManager.save(resourceBean);
             emitter.onNext("");
             emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe();
    }
    /**
     * 打开时初始化文章列表
     */
    public void initLocalArticleItem(final ChannelBean channel){
        // The cached list is read on a new thread and filtered to items the view supports that
        // also have an article bean, then delivered on the main thread.
        Disposable disposable=Observable.create((ObservableOnSubscribe<List<ResourceBean>>) observableEmitter -> {
            List<ResourceBean> articleAllBeans = ResourceBeanManager.findArticlesByChannel(channel.getSpm(),initLocalDataLength);
            LogUtil.e("devuserlocal",this.hashCode()+"{initLocalArticleItem}"+ channel.getName()+ ";spm:"+channel.getSpm()+";size:" + articleAllBeans.size());
            List<ResourceBean> beans=new ArrayList<>();
            for (ResourceBean bean : articleAllBeans) {
                if(mView.isSupportArticle(bean)){
                    if(bean.getArticleBean()!=null) {
                        beans.add(bean);
                    }
                }
            }
            observableEmitter.onNext(beans);
            observableEmitter.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resourceBeans -> {
                    // A non-empty cache is appended through loadMoreData; an empty one makes the
                    // view show its no-network state.
                    if (resourceBeans != null && resourceBeans.size() > 0) {
                        mView.loadMoreData(resourceBeans);
                    } else {
                          mView.noNetWork();
                    }
                });
        // Registering the disposable ties this load to rxController, like the network
        // subscriptions.
        rxController.addRxCall(disposable);
    }

    /**
     * Posts tag 70 on the shared RxBus for any listener waiting for a feed load to end.
     */
    public void articleLoadComplete(){
        BaseEvent event = new BaseEvent();
        event.requestTag = 70;
        RxBus.getDefault().post(event);
    }

    /**
     * Posts tag 71 on the shared RxBus; this class never calls it itself.
     */
    public void articleLoadCancel(){
        BaseEvent event = new BaseEvent();
        event.requestTag = 71;
        RxBus.getDefault().post(event);
    }
}
