/*
 * Drives the home screen's channel tabs and its home activity entry, reacting to app events and
 * passing results to the view. Server channel lists come through the interactor, are reordered,
 * written to the local store only when their contents differ, and then reread from the store to
 * redraw the tabs. showChannels chooses the tab to select from an explicit position, from the
 * selectedSpm field, or from the view's current channel. The activity entry is kept in shared
 * preferences with its response time and reused on the same day within a configured interval,
 * otherwise requested again. Most async flows register their disposable with the base presenter's
 * request controller.
 */
package com.sohu.businesslibrary.articleModel.iPersenter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sohu.businesslibrary.articleModel.bean.HotItem;
import com.sohu.businesslibrary.articleModel.dao.ChannelDao;
import com.sohu.businesslibrary.articleModel.fragment.ArticleHomeFragment;
import com.sohu.businesslibrary.articleModel.iInteractor.ArticleHomeInteractor;
import com.sohu.businesslibrary.articleModel.iView.ArticleHomeView;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelListBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.dbx.ChannelBeanManager;
import com.sohu.businesslibrary.commonLib.dbx.ResourceBeanManager;
import com.sohu.businesslibrary.newUserModel.MessageCountManager;
import com.sohu.businesslibrary.userModel.bean.ActBean;
import com.sohu.businesslibrary.userModel.bean.ActListRequest;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.ConfigurationUtil;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：首页频道Presenter
 */
public class ArticleHomePresenter extends BasePresenter<ArticleHomeView, ArticleHomeInteractor> {
    private static final String TAG = "com.sohu.businesslibrary.articleModel.iPersenter.ArticleHomePresenter";
    /**
     * Sent with every channel list request from fetchChannelList.
     */
    public static final String HOME_NAV_SPM = "smzx.home.nav";
    /**
     * Sentinel value: while selectedSpm equals it, findSelectedIndex matches the view's current
     * channel instead of an spm.
     */
    public static final String DEFAULT_CHANNEL_SPM = "NO_CHANNEL_SPM";

    /**
     * Changed only through setSelectedSpm and never reset here, so a set spm keeps deciding the
     * selection on every later showChannels call that has no usable position.
     */
    String selectedSpm = DEFAULT_CHANNEL_SPM;

    /**
     * Built in the constructor and used for both reads (getMyChannels, getMoreChannels) and writes
     * (saveChannels).
     */
    private ChannelDao channelDao;

    public ArticleHomePresenter(ArticleHomeView mView) {
        super(mView);
        channelDao = new ChannelDao();
    }

    /**
     * Dispatches on the integer eventType; any type not listed falls to default and is ignored.
     */
    @Override
    protected void onEvent(BaseEvent baseEvent) {
        switch (baseEvent.eventType) {
            // Type 55 refreshes the cached activity and starts message counting, while 56 and 60
            // refresh it and stop counting.
            case 55:
                fetchHomeActivity();
                MessageCountManager.INSTANCE.start2();
                break;
            case 56:
            case 60:
                LogUtil.logErrorWithTag("kami", "TAG_USER_LOGOUT_SUCCESS  || TAG_USER_TOKEN_OVERDUE");
                fetchHomeActivity();
                MessageCountManager.INSTANCE.stop2();
                break;
            case 58:
                LogUtil.logErrorWithTag("kami", "CHANNEL_STATE_CHANGED ");
                // Only handled when the view is an ArticleHomeFragment; the payload is cast to
                // Bundle, so any other payload type throws ClassCastException.
                if (view instanceof ArticleHomeFragment) {
                    Bundle bundle = (Bundle) baseEvent.payload;
                    boolean isChangeChannel = bundle.getBoolean("sort_changed", false);
                    LogUtil.logErrorWithTag("kami", "CHANNEL_STATE_CHANGED isChangeChannel = " + isChangeChannel);
                    // When the sort changed, the list is reread from the store and redrawn at the
                    // given position; otherwise only the tab is selected. Both default to position
                    // 1 when the key is absent.
                    if (isChangeChannel) {
                        showChannels(bundle.getInt("select_position", 1));
                    } else {
                        view.selectChannel(bundle.getInt("select_position", 1));
                    }
                }
                break;
            case 59:
                LogUtil.logInfoWithTag("kami", "EventTag.TAG_NETWORK_CHANGED");
                break;
            case 61:
                view.setRefreshing(true);
                break;
            case 62:
                view.setRefreshing(false);
                break;
            case 74:
            case 75:
                view.onLoginSuccess();
                break;
            case 78:
                view.refreshContent();
                break;
            case 86:
                // The payload is cast to boolean, so a null or non-Boolean payload throws.
                view.setLoadingState((boolean) baseEvent.payload);
                break;
            default:
                break;
        }
    }


    /**
     * 通过Observable获取从本地db取出的channel
     */
    public Observable<List<ChannelBean>> getLocalChannelsObservable() {
        // Emits the single list from getMoreChannels, then completes.
        return Observable.create(emitter -> readLocalChannels(emitter))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    /**
     * 通过Observable获取从本地db取出的channel
     */
    public Observable<List<ChannelBean>> getCachedChannelsObservable() {
        // Emits the single list from getMyChannels, the list that showChannels draws.
        return Observable.create(emitter -> readCachedChannels(emitter))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    /**
     * 通过请求获取server端最新频道,并合并同步到本地
     */
    public void fetchChannelList(final String pvId) {
        // On success the response goes to handleChannelResponse; on failure the tabs are still
        // drawn from the local store through showChannels(-1).
        interactor.getChannelList(pvId, HOME_NAV_SPM)
                .subscribe(new BaseResponseSubscriberX<ChannelListBean>() {
                    @Override
                    public void onSuccess(ChannelListBean channelListBean) {
                        handleChannelResponse(channelListBean);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {
                        showChannels(-1);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        requestController.addDisposable(d);
                    }
                });
    }


    /**
     * 加载显示channel列表
     */
    public void showChannels(final int position) {
        // A position of -1 or 0 is never used directly, so selection then falls through to
        // findSelectedIndex.
        getCachedChannelsObservable()
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .subscribe(new Observer<List<ChannelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestController.addDisposable(d);
                    }

                    @Override
                    public void onNext(List<ChannelBean> channelBeen) {
                        // A null list is ignored, and a list equal element by element to what the
                        // view shows is skipped, so the tabs and selection are not reset
                        // needlessly.
                        if (channelBeen != null && hasChannelChanged(view.getChannelList(), channelBeen)) {
                            // Example: with 8 channels, position 3 shows and selects tab 3, while
                            // position 8 is out of range and falls through to findSelectedIndex.
                            if (position > 0 && position < channelBeen.size()) {
                                view.showChannelList(channelBeen, position);
                                view.selectChannel(position);
                            } else {
                                //根据selectedSpm，查看缓存数据中频道的位置
                                int selectIndex = findSelectedIndex(channelBeen);
                                // Index 0 is also what findSelectedIndex returns when nothing
                                // matched, so it lands in the fallback branch.
                                if (selectIndex > 0 && selectIndex < channelBeen.size()) {
                                    view.showChannelList(channelBeen, selectIndex);
                                    view.selectChannel(selectIndex);
                                } else {
                                    // Fallback: the list is shown with index 0 but tab 1 is
                                    // selected.
                                    view.showChannelList(channelBeen, 0);
                                    view.selectChannel(1);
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

    @Override
    protected ArticleHomeInteractor createInteractor(RXCallController rxController) {
        return new ArticleHomeInteractor(rxController);
    }

    /**
     * 处理channel请求的返回的结果
     */
    private void handleChannelResponse(final ChannelListBean channelListBean) {
        // processServerChannels runs off the main thread; its one empty-string emission triggers
        // reloadChannels, which redraws from the store. On a null response nothing is emitted, so
        // no redraw follows.
        Observable.create(emitter -> processServerChannels(channelListBean, emitter))
                .H5(Schedulers.e())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestController.addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        reloadChannels();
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
     * 查询选中频道，selectedSpm有值时选中该spm对应的频道，否则选中当前频道
     */
    private int findSelectedIndex(List<ChannelBean> channelBeen) {
        // Starts at 0; the loop never breaks, so the last matching index wins. With no current
        // channel in the view the result stays 0.
        int selectIndex = 0;

        ChannelBean bean = view.getCurrentChannel();
        if (bean != null) {
            for (int i = 0; i < channelBeen.size(); i++) {
                // The comparison mode depends only on selectedSpm: the sentinel matches by equals
                // against the current channel, any other value by each bean's spm.
                if (DEFAULT_CHANNEL_SPM.equals(selectedSpm)) {
                    if (bean.equals(channelBeen.get(i))) {
                        selectIndex = i;
                    }
                } else {
                    if (channelBeen.get(i).getSpm().equals(selectedSpm)) {
                        selectIndex = i;
                    }
                }
            }
        }
        return selectIndex;
    }

    /**
     * 判断频道列表是否有变更
     */
    private boolean isChannelListChanged(List<ChannelBean> remoteChannelList, List<ChannelBean> localChannelList) {
        //1、如果都为null
        //2、如果只有一个为null
        {
            // Both null counts as unchanged; exactly one null counts as changed.
            if (remoteChannelList == null && localChannelList == null) {
                return false;
            } else if (remoteChannelList == null || localChannelList == null) {
                return true;
            }
        }
        //3、remote和local都有值
        {
            if (remoteChannelList.size() != localChannelList.size()) {
                return true;
            }

            // Order is ignored: [A,B,C] against [C,B,A] is unchanged, so nothing is rewritten.
            // With duplicates, [A,A,B] against [A,B,B] also passes, as sizes match and containsAll
            // holds.
            return !localChannelList.containsAll(remoteChannelList);
        }
    }

    /**
     * 精简资源表数据
     */
    public void trimResourcesAsync() {
        // Runs trimResourceBeans and keeps the subscription's disposable in the request
        // controller.
        requestController.addDisposable(Observable.create(emitter -> trimResourceBeans(emitter))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe());
    }

    private static void trimResourceBeans(ObservableEmitter emitter) throws Exception {
        List<ResourceBean> beanList = ResourceBeanManager.getAll();
        // Keeps at most 2000 rows: with 2150 rows trimOldest(150) is called; 2000 or fewer leaves
        // the table untouched.
        if (beanList.size() > 2000) {
            ResourceBeanManager.trimOldest(beanList.size() - 2000);
        }
    }

    /**
     * 读取本地channple列表数据
     */
    private void readLocalChannels(ObservableEmitter emitter) throws Exception {
        // Reads the channels from getMoreChannels and emits them as one item.
        emitter.onNext(channelDao.getMoreChannels());
        emitter.onComplete();
    }

    /**
     * 读取缓存channple列表数据
     */
    private void readCachedChannels(ObservableEmitter emitter) throws Exception {
        // Reads the channels from getMyChannels and emits them as one item.
        emitter.onNext(channelDao.getMyChannels());
        emitter.onComplete();
    }

    /**
     * 保存从server端返回的数据
     */
    private void processServerChannels(ChannelListBean channelListBean, ObservableEmitter emitter) throws Exception {
        if (channelListBean == null) {
            // Reports the null response with device and user ids to crash reporting, then returns
            // without signalling the emitter.
            CrashReport.postCatchedException(
                    new Throwable("did = " + DeviceUtil.getInstance().getCid2() + ",uid = " + UserInfoManager.getUserInfo().getUserId() + ",ChannelResponse == null"));
            return;
        }

        List<ChannelBean> serverChannels = new ArrayList<>();
        List<ChannelBean> tmpList = channelListBean.getContent();
        if (tmpList != null) {
            ChannelBean followChannel = null;

            // Ordering example: [A, tjtd, gz, B] builds [tjtd, A, B] in the loop, then the follow
            // channel goes in front, giving [gz, tjtd, A, B]. Only the last fd-gz channel is kept,
            // and each later fd-tjtd channel goes in front of earlier ones.
            for (ChannelBean channelBean : tmpList) {
                //fd-tjtd频道放在首位
                if ("smzx.home.fd-tjtd".equals(channelBean.getDefSpm())) {
                    serverChannels.add(0, channelBean);
                } else if ("smzx.home.fd-gz".equals(channelBean.getDefSpm())) {
                    followChannel = channelBean;
                } else {
                    serverChannels.add(channelBean);
                }
            }
            //关注频道放在最前面
            if (followChannel != null) {
                serverChannels.add(0, followChannel);
            }

            //写入本地数据库之前，先判断是否被修改，修改的话才写数据库
            if (isChannelListChanged(serverChannels, ChannelBeanManager.getAll())) {
                channelDao.saveChannels(serverChannels);
            }
        }
        // The empty string only signals that processing finished; handleChannelResponse ignores
        // its value.
        emitter.onNext("");
        emitter.onComplete();
    }

    /**
     * observable异步保存数据
     */
    private void persistChannels(List ls, ObservableEmitter emitter) throws Exception {
        // Saves the list exactly as given, with no reordering or change check, unlike
        // processServerChannels.
        this.channelDao.saveChannels(ls);
        emitter.onNext("");
        emitter.onComplete();
    }

    public void loadHomeActivity() {
        // Reads the entry that fetchHomeActivity and the network branch below store under the same
        // key.
        ActBean bean = SPUtil.INSTANCE.getParcelable("act_homepage", ActBean.class, null);
        if (bean != null && TimeUtil.isSameDay(bean.responseTime, TimeUtil.now())) {
            // Example with times in the unit of TimeUtil.now(): saved at 1000, now 1500 on the
            // same day, interval 600 gives 500 < 600, so the cached entry is shown; with interval
            // 400 a new request is made.
            if ((TimeUtil.now() - bean.responseTime) < ConfigurationUtil.getInstance().getShowHoverInterval()) {
                LogUtil.logInfoWithTag("kami", "ActHomePage SP ActBean = " + bean.toString());
                view.showActivity(bean);
                return;
            }
        }
        // Requests activities for position id "100003" only.
        UserModelNetManager.getUserApi().getActList(new ActListRequest(new String[]{"100003"}))
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(new Observer<BaseResponse<List<ActBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<ActBean>> response) {
                        boolean isFind = false;
                        if (response.data != null) {
                            // Each entry for that position is stamped, stored and shown; with
                            // several, the last one overwrites the stored entry.
                            for (ActBean bean : response.data) {
                                if ("100003".equals(bean.positionId)) {
                                    bean.responseTime = TimeUtil.now();
                                    SPUtil.INSTANCE.putParcelable("act_homepage", bean);
                                    isFind = true;
                                    LogUtil.logInfoWithTag("kami", "ActHomePage NET ActBean = " + bean.toString());
                                    view.showActivity(bean);
                                }
                            }
                        }
                        // The view gets null when the data is null or holds no matching entry, and
                        // also on a request error.
                        if (!isFind) {
                            view.showActivity(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithTag("kami", "e = " + e.getMessage());
                        view.showActivity(null);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 请求首页活动并缓存
     */
    public void fetchHomeActivity() {
        // Same request as loadHomeActivity but only stores the entry without calling the view, so
        // a later loadHomeActivity on the same day within the interval shows it without a request.
        UserModelNetManager.getUserApi().getActList(new ActListRequest(new String[]{"100003"}))
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(new Observer<BaseResponse<List<ActBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<List<ActBean>> response) {
                        if (response.data != null) {
                            for (ActBean bean : response.data) {
                                if ("100003".equals(bean.positionId)) {
                                    bean.responseTime = TimeUtil.now();
                                    SPUtil.INSTANCE.putParcelable("act_homepage", bean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logErrorWithTag("kami", "e = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Callback for saveChannels, called once the save has emitted.
     */
    public interface SaveChannelFinishListener {
        void onSaveFinished();
    }

    public void loadHotItems() {
        interactor.getHotItems()
                .subscribe(new BaseResponseSubscriberX<List<HotItem>>() {
                    @Override
                    public void onSuccess(List<HotItem> hotItems) {
                        // A null or empty result leaves the view unchanged.
                        if (hotItems != null && hotItems.size() > 0) {
                            view.showHotItems(hotItems);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, @Nullable Throwable e) {
                        LogUtil.logInfo(String.valueOf(e));
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }
                });
    }


    /**
     * 判断频道列表是否改变
     */
    public boolean hasChannelChanged(List<ChannelBean> channelBeen, List<ChannelBean> newchannelBeen) {
        // Null on either side counts as changed, so a view with no list yet is always drawn. Order
        // matters here, unlike in isChannelListChanged: [A,B] against [B,A] is changed.
        if (channelBeen == null || newchannelBeen == null) {
            return true;
        }
        if (channelBeen.size() != newchannelBeen.size()) {
            return true;
        }
        int size = channelBeen.size();
        for (int i = 0; i < size; i++) {
            if (!(newchannelBeen.get(i)).equals(channelBeen.get(i))) {
                return true;
            }
        }
        return false;
    }

    public boolean hasCachedChannels() {
        return channelDao.isEmpty();
    }

    /**
     * Same as showChannels(-1): redraws from the store with the selection chosen by
     * findSelectedIndex.
     */
    public void reloadChannels() {
        //加载缓存的频道
        showChannels(-1);
    }

    /**
     * 异步保存频道信息,完成后回调listener
     */
    public void saveChannels(final List<ChannelBean> listBean,
                             final SaveChannelFinishListener listener) {
        // Saves off the main thread and calls the listener on the main thread after the save; a
        // null listener is allowed, and on an error the listener is not called.
        Observable.create(emitter -> persistChannels(listBean, emitter))
                .H5(Schedulers.e())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestController.addDisposable(d);
                    }

                    @Override
                    public void onNext(String s) {
                        if (listener != null) {
                            listener.onSaveFinished();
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
     * 设置默认选中的频道
     */
    public void setSelectedSpm(String selectChannelSpm) {
        // With null, neither the sentinel test nor any spm equals check matches, so
        // findSelectedIndex returns 0.
        this.selectedSpm = selectChannelSpm;
    }
}
