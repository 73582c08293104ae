/*
 * Drives the home screen. It answers RxBus events by requestTag, fetches the channel list from the
 * server, stores it locally when it differs from what is stored, and rebuilds the view's channel
 * tabs from the local store, choosing which tab to select. It also shows a home-page promotion,
 * reusing a cached one when it is recent enough, and trims stored articles to 200. Background work
 * runs on IO or new threads and results are delivered on the main thread. Subscriptions are handed
 * to rxController, except the two promotion requests.
 */
package com.sohu.quicknews.articleModel.iPersenter;

import android.os.Bundle;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dbx.ChannelBeanManager;
import com.sohu.commonLib.dbx.ResourceBeanManager;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.articleModel.dao.ChannelDao;
import com.sohu.quicknews.articleModel.fragment.ArticleHomeFragment;
import com.sohu.quicknews.articleModel.iInteractor.ArticleHomeInteractor;
import com.sohu.quicknews.articleModel.iView.ArticleHomeView;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActListRequest;
import com.sohu.quicknews.userModel.net.UserModelNetManager;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ArticleHomePresenter extends BasePresenter<ArticleHomeView, ArticleHomeInteractor> {

    /**
     * Spm of the tab to select when tabs are rebuilt; the NO_CHANNEL_SPM value means match the
     * view's currently selected channel instead (see getCurChnlPos).
     */
    String selectChannelSpm;
    private ChannelDao channelDao;
    private static final String TAG = ArticleHomePresenter.class.getName();

    public static final String SPM_CHANNEL_LIST="smzx.home.nav";

    public static final String NO_CHANNEL_SPM="NO_CHANNEL_SPM";
    public ArticleHomePresenter(ArticleHomeView articleHomeView) {
        super(articleHomeView);
      selectChannelSpm = NO_CHANNEL_SPM;
        channelDao = new ChannelDao();
    }

    public void setSelectChannelSpm(String selectChannelSpm) {
        this.selectChannelSpm = selectChannelSpm;
    }


    @Override
    protected ArticleHomeInteractor createInteractor(RXCallController rxCallController) {
        return new ArticleHomeInteractor(rxCallController);
    }

    @Override
    protected void eventCallBack(BaseEvent baseEvent) {
        // Cases 56 and 60 refresh the cached promotion without showing it; 55 does the same and
        // also updates the user avatar.
        switch (baseEvent.requestTag) {
            // 改变地区
            case 74:
            case 75:
                mView.changeCity();
                break;
            case 78:
                mView.logInSuc();
                break;
            // 退出登录 / token过期
            case 56:
            case 60:{
                LogUtil.e("kami","TAG_USER_LOGOUT_SUCCESS  || TAG_USER_TOKEN_OVERDUE");
                getActFromeNewtWithOutShow();
            }
            break;
            case 55:
                getActFromeNewtWithOutShow();
                // 更新用户头像
                mView.updateUserHeadImg();
                break;
            case 86:
                // The event data must be a Boolean; null would throw NullPointerException on
                // unboxing, and any other type would throw ClassCastException.
                boolean ifSpecialRe= (Boolean) baseEvent.data;
                mView.specialSlideFalse( ifSpecialRe);
                break;
            case 61:
                mView.getNewMsgs(true);
                break;
            case 62:
                mView.getNewMsgs(false);
                break;
            case 59:
                LogUtil.d("kami", "EventTag.TAG_NETWORK_CHANGED");
                break;
            case 58: {
                LogUtil.e("kami", "CHANNEL_STATE_CHANGED ");
                // Handled only when the view is an ArticleHomeFragment, and the event data must
                // then be a Bundle.
                if (mView instanceof ArticleHomeFragment) {
                    Bundle bundle = (Bundle) baseEvent.data;
                    boolean isChangeChannel = bundle.getBoolean("sort_changed", false);
                    LogUtil.e("kami", "CHANNEL_STATE_CHANGED isChangeChannel = " + isChangeChannel);
                    // If the order changed, the tabs are rebuilt from the store at select_position
                    // (default 0); otherwise only the selection moves (default 1).
                    // asyncChannelData ignores an index of 0, so a default 0 falls back to the
                    // current channel.
                    if(isChangeChannel){
                        asyncChannelData(bundle.getInt("select_position", 0));
                    }else{
                        mView.setChannelSelect(bundle.getInt("select_position", 1));
                    }
                }
                break;
            }
        }
    }

    /**
     * On IO, counts stored resources and deletes the oldest ones above 200; for example, 230
     * stored means 30 are deleted. The Observable emits nothing, so subscribe() needs no observer.
     */
    public void deleteOldestArticle(){
        rxController.addRxCall(
        Observable.create(e -> {
            List<ResourceBean> resourceBeans = ResourceBeanManager.findAll();
            int size = resourceBeans.size();
            int maxSize = 200;
            if (size > maxSize) {
                ResourceBeanManager.deleteOldestResourceBeansAndArticleBeans(size - maxSize);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());
    }

    public void getOrUpdateChannelList(String pvId) {

        // On success the response is compared with the store and saved if it differs; on any
        // failure the tabs are rebuilt from the locally stored channels.
        mInteractor.getChannelList(pvId, SPM_CHANNEL_LIST)
                .subscribe(new BaseResponseSubscriberX<ChannelListBean>() {


                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        rxController.addRxCall(d);
                    }

                    @Override
                    public void onSuccess(ChannelListBean channelResponse) {
                        handleChannelListResponse(channelResponse);
                    }


                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        asyncChannelData(-1);
                    }
                });
    }

    private void handleChannelListResponse(ChannelListBean channelResponse) {
        Observable.<String>create(e -> {
            //针对CHANNEL接口返回data有可能为null的情况，说明channelResponse也为null，下面这个Throwabale错误，我们自己定义一下。
            //防止服务器data有可能为null的情况，这里加个判断
            if (channelResponse == null) {
                CrashReport.postCatchedException(new Throwable(
                        "did = " + DeviceUtil.getInstance().getDid() + ",uid = "
                                + UserInfoManager.getUserInfo().getUserId() + ",ChannelResponse == null"));
                return;
            }

            List<ChannelBean> serverChannelList=new ArrayList<>();
            List<ChannelBean> channelList = channelResponse.getContent();
            if (channelList != null) {
                for (ChannelBean channelBean : channelList) {
                    // The channel with this default spm is moved to the front. Each match is
                    // inserted at index 0, so if several match, the last one found ends up first.
                    if ("smzx.home.fd-tjtd".equals(channelBean.getDefSpm())){
                        serverChannelList.add(0,channelBean);
                    }else {
                        serverChannelList.add(channelBean);
                    }

                }
                // Saved only when it differs from the store. An empty server list differs whenever
                // the store holds channels, so in that case the empty list is saved.
                List<ChannelBean> localChannelList = ChannelBeanManager.findAll();
                if (isChannelChanged(serverChannelList, localChannelList)) {
                    channelDao.saveChannelList(serverChannelList);
                }
            }
            // Emits even when the content list was null, so the tabs are still refreshed from the
            // store.
            e.onNext("");
            e.onComplete();

        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        rxController.addRxCall(d);
                    }

                    @Override
                    public void onNext(String s) {
                        asyncChannelData();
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
     * Two lists of the same size where the local list contains every server channel count as
     * unchanged. Order is ignored, so a reorder alone is not saved. Equality depends on
     * ChannelBean.equals.
     */
    private boolean isChannelChanged(List<ChannelBean> channelList, List<ChannelBean> localChannelBeen) {
        if (channelList == null && localChannelBeen == null) {
            return false;
        } else if (channelList == null || localChannelBeen == null) {
            return true;
        } else {
            if (channelList.size() != localChannelBeen.size()) {
                return true;
            }
            return !localChannelBeen.containsAll(channelList);
        }
    }


    /**
     * Each subscription reads the user's channels from ChannelDao again on IO and delivers them on
     * the main thread.
     */
    public Observable<List<ChannelBean>> getMyChannelList() {
        return Observable.<List<ChannelBean>>create(e -> {
            List<ChannelBean> channelList = channelDao.getMyChannelList();
            e.onNext(channelList);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<ChannelBean>> getMoreChannelList() {
        return Observable.<List<ChannelBean>>create(e -> {
            List<ChannelBean> channelList = channelDao.getMoreChannelList();
            e.onNext(channelList);
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves on a new thread, then calls the listener on the main thread. Errors are swallowed, so
     * the listener is not called if saving fails.
     */
    public void saveChannelList(List<ChannelBean> channelList,SaveChannelFinishListener listener) {
        Observable.<String>create(e -> {
            channelDao.saveChannelList(channelList);
            e.onNext("");
            e.onComplete();
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        rxController.addRxCall(d);
                    }

                    @Override
                    public void onNext(String s) {
                          if (listener!=null){
                              listener.savefinish();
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

    public boolean isChannelListEmpty() {
        return channelDao.isChannelListEmpty();
    }

    public void asyncChannelData() {
        asyncChannelData(-1);
    }

    /**
     * An index from 1 to size-1 is used directly; 0, -1 or an out-of-range index falls back to
     * getCurChnlPos. For example, index 3 with 5 channels selects tab 3, while index 7 uses the
     * current channel's position.
     */
    public void asyncChannelData(int index) {
        getMyChannelList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ChannelBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        rxController.addRxCall(d);
                    }

                    @Override
                    public void onNext(List<ChannelBean> channelList) {
                        if (channelList != null) {
                            // The view is left alone when the stored list matches its current tabs
                            // element by element.
                            if(hasDifferent(mView.getCurrentChannelList(),channelList)){
                                if(index > 0 && index < channelList.size()){
                                    mView.initChannelFragmentViews(channelList, index);
                                    mView.setChannelSelect(index);
                                }else{
                                    int pos=getCurChnlPos(channelList);
                                    // A position of 0 falls to the else branch, which selects 0
                                    // anyway, so this check only guards the upper bound.
                                    if (pos>0&&pos<channelList.size()){
                                        mView.initChannelFragmentViews(channelList, pos);
                                        mView.setChannelSelect(pos);
                                    }else {
                                        mView.initChannelFragmentViews(channelList, 0);
                                        mView.setChannelSelect(0);
                                    }
                                }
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
     * The check depends on order: the same channels in another order count as different, and a
     * null list also counts as different.
     */
    public boolean hasDifferent(List<ChannelBean> old, List<ChannelBean> newChannel){
        if(old == null || newChannel == null){
            return true;
        }

        if(old.size() != newChannel.size()){
            return true;
        }

        for(int i = 0; i < old.size(); i++){
            if(!newChannel.get(i).equals(old.get(i))){
                return true;
            }
        }

        return false;
    }


    public void getPageAct(){
        ActBean actBean = SPUtil.INSTANCE.getParcelable("act_homepage",ActBean.class,null);
        // The cached promotion is reused only if it was saved today and less than the configured
        // hover interval ago; otherwise it is fetched again.
        if(actBean != null && TimeUtil.isSameDate(actBean.responseTime, TimeUtil.getCurrentTimeMillis())
                && (TimeUtil.getCurrentTimeMillis() - actBean.responseTime) < ConfigurationUtil.getInstance().getShowHoverInterval()){
            LogUtil.d("kami","ActHomePage SP ActBean = " + actBean.toString());
            mView.showPageAct(actBean);

        }else{
            /**
             * 超过间隔时间网络获取
             */
            UserModelNetManager.getUserModeNetApi().getActShowList(new ActListRequest(new String[]{"100003"}))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<BaseResponse<List<ActBean>>>() {

                        // This subscription is not added to rxController.
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) { }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("kami","e = "+e.getMessage());
                            mView.showPageAct(null);
                        }

                        @Override
                        public void onNext(BaseResponse<List<ActBean>> response) {
                            boolean ifShow = false;
                            // Every entry at position 100003 is cached and shown. With several
                            // matches the view is called for each one, and the last one stays in
                            // the cache.
                            if(response.data != null){
                                for (ActBean act : response.data) {
                                    if("100003".equals(act.positionId)){
                                        act.responseTime = TimeUtil.getCurrentTimeMillis();
                                        SPUtil.INSTANCE.putParcelable("act_homepage",act);
                                        ifShow = true;
                                        LogUtil.d("kami","ActHomePage NET ActBean = " + act.toString());
                                        mView.showPageAct(act);
                                    }
                                }
                            }
                            // If no matching entry was found, or the response data was null, null
                            // is shown.
                            if(ifShow == false){
                                mView.showPageAct(null);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * Makes the same request as getPageAct but only refreshes the cache without touching the view;
     * the event handler calls it on login-state events.
     */
    public void getActFromeNewtWithOutShow(){
        UserModelNetManager.getUserModeNetApi().getActShowList(new ActListRequest(new String[]{"100003"}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<List<ActBean>>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) { }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("kami","e = "+e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<ActBean>> response) {
                        if(response.data != null){
                            for (ActBean act : response.data) {
                                if("100003".equals(act.positionId)){
                                    act.responseTime = TimeUtil.getCurrentTimeMillis();
                                    SPUtil.INSTANCE.putParcelable("act_homepage",act);
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }






    /**
     * Returns the index of the last matching channel, or 0 if the view has no selected channel or
     * nothing matches. With the NO_CHANNEL_SPM value it matches by ChannelBean.equals against the
     * view's selection; otherwise it matches by spm string.
     */
    private int getCurChnlPos(List<ChannelBean>  channelList  ){
        int selected=0;
        ChannelBean  cbean=mView.getSelectChannelBean();
        if(cbean !=null){
            for (int i = 0, size = channelList.size(); i < size; i++) {
              if (NO_CHANNEL_SPM.equals(selectChannelSpm)) {
                  if (cbean.equals(channelList.get(i))){
                      selected=i;
                  }

              }else {
                  if (channelList.get(i).getSpm().equals(selectChannelSpm)){
                      selected=i;
                  }
              }
            }

        }
        return selected;
    }

    /**
     * Called on the main thread after saveChannelList has written the list.
     */
    public  interface SaveChannelFinishListener{
        void savefinish();
    }
}
