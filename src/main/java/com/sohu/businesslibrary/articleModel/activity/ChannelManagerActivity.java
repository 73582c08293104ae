/*
 * Shows the user's channels and the remaining channels in a four-column grid, lets the user move
 * channels between the two groups or pick one, and announces the result when the screen closes.
 * initData calls setInitialSpm, which resets the selection state and runs reloadChannels. That
 * pipeline fills loadedChannels off the main thread, copies it into channels on the main thread
 * and calls setupGrid. Taps go through onItemClick, which moves rows with
 * RecyclerViewAddItemExchange and tracks selectedSpm. finish runs saveChannelOrder, which
 * renumbers the static myChannels and moreChannels lists and saves them if the order changed, then
 * calls postSortResult to post an RxBus event.
 */
package com.sohu.businesslibrary.articleModel.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.bean.HotItem;
import com.sohu.businesslibrary.articleModel.iPersenter.ArticleHomePresenter;
import com.sohu.businesslibrary.articleModel.iView.ArticleHomeView;
import com.sohu.businesslibrary.articleModel.widget.channelManager.ChannelManagerRecyclerView;
import com.sohu.businesslibrary.articleModel.widget.channelManager.RecyclerViewAddAdapter;
import com.sohu.businesslibrary.articleModel.widget.channelManager.RecyclerViewAddItemExchange;
import com.sohu.businesslibrary.articleModel.widget.channelManager.channelCallback.RecyclerViewAddItemOnClickListener;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.userModel.bean.ActBean;
import com.sohu.businesslibrary.userModel.bean.TicketBean;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.UINavigation;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 新闻频道管理
 */
public class ChannelManagerActivity extends BaseActivity<ArticleHomePresenter> implements ArticleHomeView {

    /**
     * Bundle key, read by postSortResult, for whether the order or count of my channels changed.
     */
    public static final String SORT_CHANGED = "sort_changed";
    /**
     * Bundle key for the index among my channels of the channel to select.
     */
    public static final String SELECT_POSITION = "select_position";
    public static final String CACHE_IMAGE_FILE_NAME = "cacheChannelImage.jpeg";
    public static final String NEW_CHANGED = "new_changed";

    @BindView(R2.id.recylerView_channel)
    ChannelManagerRecyclerView recylerViewChannel;
    @BindView(R2.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R2.id.container)
    View container;

    private RecyclerViewAddAdapter adapter = null;
    private RecyclerViewAddItemExchange itemExchange;

    /**
     * Rows that the adapter and the span lookup both index into: a MYTOP header, my channels, a
     * MORETOP header, then more channels.
     */
    private List<ChannelBean> channels = new ArrayList<>();
    /**
     * Rows built off the main thread by reloadChannels, copied into channels on the main thread.
     */
    private List<ChannelBean> loadedChannels = new ArrayList<>();
    /**
     * defSpm of the channel that should end up selected; saveChannelOrder turns it into
     * selectPosition.
     */
    private String selectedSpm;
    /**
     * Index of selectedSpm counted among my channels only, headers excluded.
     */
    private int selectPosition;
    /**
     * Selection the screen opened with, replaced by setInitialSpm; compared with selectedSpm to
     * set newChanged.
     */
    private String initialSpm = "smzx.home.fd-tjtd";
    /**
     * True when the selection at close differs from initialSpm; with sortChanged, it decides
     * whether postSortResult posts.
     */
    private boolean newChanged;
    private boolean sortChanged;
    /**
     * Channels moved from more to my during this session, newest last, used to choose a fallback
     * selection when one is removed again.
     */
    private ArrayList<ChannelBean> recentChannels = new ArrayList<>();

    /**
     * Static lists shared across instances, set by each load and rebuilt by saveChannelOrder; they
     * must be non-null before saveChannelOrder clears them.
     */
    public static List<ChannelBean> myChannels;
    public static List<ChannelBean> moreChannels;
    private boolean hasMoreChannels;

    /**
     * Runs the delayed close from finishWithDelay.
     */
    private Handler handler = new Handler();
    /**
     * Number of my channels from the last load or save, compared in saveChannelOrder to detect
     * adds and removals.
     */
    private int myChannelCount;
    /**
     * Snapshot bitmaps keyed by user id, or by device cid when there is no user id.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();


    @Override
    protected ArticleHomePresenter createPresenter() {
        return new ArticleHomePresenter(this);
    }

    private void closeActivity() {
        finish();
    }


    /**
     * Draws the grid into a bitmap of its measured size and hands it to saveBitmapCache; nothing
     * is drawn before layout, while width or height is still 0.
     */
    private void saveRecyclerSnapshot() {
        int w = recylerViewChannel.getMeasuredWidth();
        int h = recylerViewChannel.getMeasuredHeight();
        if (w > 0 && h > 0) {
            Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            recylerViewChannel.draw(canvas);
            canvas.save();

            saveBitmapCache(bm);
        }
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoginSuccess() {

    }

    /**
     * Returns the snapshot for the current key from memory when present. Otherwise it clears the
     * map and reads imgecache/<key> under the cache dir. It stores a non-null result, so a later
     * call for the same key skips the disk, and returns null when no file could be read.
     */
    private Bitmap loadCachedBitmap() {
        String uid = UserInfoManager.getInstance().getUserId();
        String cid = DeviceUtil.getInstance().getCid2();
        // Snapshots are per logged-in user, or per device when no user id is set.
        String key = TextUtils.isEmpty(uid) ? cid : uid;
        if (bitmapCache.get(key) != null) {
            return bitmapCache.get(key);
        }
        bitmapCache.clear();
        File cacheDir;
        // External cache is used when storage is mounted or built in; removable unmounted storage
        // falls back to internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = CommonLibrary.getInstance().getApplication().getExternalCacheDir();
        } else {
            cacheDir = CommonLibrary.getInstance().getApplication().getCacheDir();
        }
        Bitmap bit = null;
        if (cacheDir != null) {
            bit = FileUtil.readBitmap(cacheDir.getPath() + "/imgecache/" + key);
        } else {
            // Used only when getExternalCacheDir returned null.
            bit = FileUtil.readBitmap(CommonLibrary.getInstance().getApplication().getExternalFilesDir(null) + "/Download//" + key);
        }
        if (bit != null) {
            bitmapCache.put(key, bit);
        }
        return bit;
    }

    /**
     * Sends event 9046 with param under key s; topClickListener passes "0" when turning edit mode
     * on and "2" when turning it off.
     */
    public void reportClick(String param) {
        JsonObject jo = new JsonObject();
        jo.z("s", param);
        DataAnalysisUtil.sendEventExt("9046", getCurrentBuryBean(), jo.toString());
    }

    public void setPopupTouchModal(boolean touchModal) {
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(this, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Makes channelSpm both the starting and current selection, clears recent additions and both
     * change flags, then reloads. The adapter must already exist because it is told the selection
     * before reloading.
     */
    public void setInitialSpm(String channelSpm) {
        initialSpm = channelSpm;
        selectedSpm = channelSpm;
        if (recentChannels != null) {
            recentChannels.clear();
        }
        newChanged = false;
        sortChanged = false;
        adapter.setSelectedChannelSpm(channelSpm);

        reloadChannels();
    }

    /**
     * Starts a fresh list first because the pipeline only appends. Without it, each reload would
     * duplicate every row.
     */
    public void reloadChannels() {
        loadedChannels = new ArrayList<>();
        // My channels are appended before more channels, which keeps "my" rows above "more". Both
        // appends run on the background scheduler into loadedChannels, which is copied into
        // channels on the main thread before setupGrid.
        mPresenter.addDisposable(
                mPresenter.getCachedChannelsObservable()
                        .doOnNext(this::onMyChannelsLoaded)
                        .flatMap(this::fetchMoreChannels)
                        .doOnNext(this::onMoreChannelsLoaded)
                        .subscribeOn(Schedulers.d())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onAllChannelsLoaded)
        );
    }

    /**
     * Drops the my-channel list and switches the stream to the local more-channel list, so
     * onMoreChannelsLoaded appends only after onMyChannelsLoaded has.
     */
    private ObservableSource<List<ChannelBean>> fetchMoreChannels(List<ChannelBean> ignore) throws Exception {
        return mPresenter.getLocalChannelsObservable();
    }

    /**
     * Runs on the background scheduler. It publishes the list statically and appends a MORETOP
     * header, then the rows. An empty list sets hasMoreChannels to false, which setupGrid passes
     * to the adapter.
     */
    private void onMoreChannelsLoaded(List<ChannelBean> channels) throws Exception {
        ChannelManagerActivity.moreChannels = channels;
        ChannelBean moreTop = new ChannelBean();
        moreTop.setName(this.mContext.getResources().getString(R.string.channel_more));
        moreTop.setType(ChannelBean.BelongChannel.MORETOP.getValue());
        loadedChannels.add(moreTop);
        loadedChannels.addAll(moreChannels);
        hasMoreChannels = moreChannels.size() > 0;
    }

    /**
     * Runs on the background scheduler. It records the count for saveChannelOrder and appends a
     * MYTOP header, then the rows. For example, 5 channels leave loadedChannels with 6 rows at
     * this point.
     */
    private void onMyChannelsLoaded(List<ChannelBean> result) throws Exception {
        List<ChannelBean> channels = result;
        ChannelManagerActivity.myChannels = channels;
        ChannelBean myTop = new ChannelBean();
        myTop.setName(this.mContext.getResources().getString(R.string.channel_my));
        myTop.setType(ChannelBean.BelongChannel.MYTOP.getValue());
        myChannelCount = channels.size();
        loadedChannels.add(myTop);
        loadedChannels.addAll(channels);
    }

    /**
     * Fills channels in place instead of replacing it, since the adapter was built over this same
     * list object.
     */
    private void onAllChannelsLoaded(List<ChannelBean> ignore) throws Exception {
        channels.clear();
        channels.addAll(loadedChannels);
        setupGrid();
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void setHasNewMsg(boolean hasNewMsg) {

    }

    @Override
    public void showHotItems(List<HotItem> data) {

    }

    @Override
    public void showTicket(TicketBean ticketBean) {

    }

    @Override
    public ChannelBean getCurrentChannel() {
        return null;
    }

    @Override
    public void showAct(ActBean actBean) {

    }

    @Override
    public void setShouldSlide(boolean shouldSlide) {

    }


    @Override
    public void showChannelList(List<ChannelBean> channelList, int selectChannelId) {

    }

    @Override
    public List<ChannelBean> getChannelList() {
        return null;
    }

    @Override
    public int getCurrentChannelIndex() {
        return 0;
    }

    @Override
    public void selectChannel(int channelId) {

    }


    /**
     * Lays rows out four per line. MY and MORE channels take one span; any other type, such as the
     * two headers, takes all four, so each header fills its own row. Example: MYTOP plus 6 my
     * channels gives one header row, then rows of 4 and 2.
     */
    public void setupGrid() {
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                ChannelBean channel = channels.get(position);
                if (channel.getType() == ChannelBean.BelongChannel.MY.getValue()
                        || channel.getType() == ChannelBean.BelongChannel.MORE.getValue()) {
                    return 1;
                } else {

                    return 4;
                }
            }
        });
        recylerViewChannel.setLayoutManager(manager);
        // hasMore must be set before the list is handed over so the adapter draws the more section
        // to match.
        adapter.hasMore = hasMoreChannels;
        adapter.setChannelList(channels);
        adapter.notifyDataSetChanged();

        reportNavExposure();
    }

    /**
     * Sends an exposure event for each section header every time the grid is built.
     */
    private void reportNavExposure() {
        DataAnalysisUtil.sendEvent(new PageInfoBean(), getBuryWithCD("nav-my", "1"));
        DataAnalysisUtil.sendEvent(new PageInfoBean(), getBuryWithCD("nav-more", "1"));
    }

    /**
     * Sends event 9047 carrying the removed channel's name.
     */
    private void reportChannelRemoved(String name) {
        JsonObject jo = new JsonObject();
        jo.z("name", name);
        DataAnalysisUtil.sendEventExt("9047", getCurrentBuryBean(), jo.toString());
    }

    private void notifyChannelChanged() {
        postSortResult();
    }

    /**
     * Starts the background save with notifyChannelChanged as its callback, so the RxBus event is
     * posted only after the save completes or fails, which can be after this activity has
     * finished. The grid is also scrolled to the top and taken out of edit mode before closing.
     */
    @Override
    public void finish() {

        saveChannelOrder(() -> notifyChannelChanged());

        recylerViewChannel.smoothScrollToPosition(0);
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        super.finish();
        overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
        handler.removeMessages(0);
    }

    /**
     * Puts bm in the memory map and writes it to imgecache/<key>, creating the folder first, or to
     * the download location when there is no cache dir. It runs on the Schedulers.e() scheduler,
     * and the emitted value is ignored.
     */
    private void saveBitmapCache(final Bitmap bm) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                File cacheDir;
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                    cacheDir = CommonLibrary.getInstance().getApplication().getExternalCacheDir();
                } else {
                    cacheDir = CommonLibrary.getInstance().getApplication().getCacheDir();
                }
                String uid = UserInfoManager.getInstance().getUserId();
                String cid = DeviceUtil.getInstance().getCid2();
                String key = TextUtils.isEmpty(uid) ? cid : uid;
                bitmapCache.put(key, bm);
                if (cacheDir != null) {
                    File dirFile = new File(cacheDir.getPath() + "/imgecache");
                    if (!dirFile.exists()) {
                        dirFile.mkdirs();
                    }
                    FileUtil.saveBitmapToFile(new File(cacheDir.getPath() + "/imgecache/" + key), bm);
                } else {
                    FileUtil.saveBitmapToDownload(key, bm);
                }
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.e()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
            }
        });

    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_channel_manager;
    }

    @Override
    protected void initData() {
        // Missing extras and a missing channelSpm key both fall back to the same default spm.
        setInitialSpm(this.getIntent().getExtras() != null ? getIntent().getExtras().getString("channelSpm", "smzx.home.fd-tjtd") : "smzx.home.fd-tjtd");
        spmB = "home";
        pageInfoBean = new PageInfoBean();
    }

    /**
     * Builds the close icon tinted with the skin's normal icon color, then creates the adapter
     * over channels. The adapter must exist before setInitialSpm and setupGrid use it.
     */
    @Override
    protected void initView() {
        navigationBar.setBackgroundColor(Color.TRANSPARENT);
        Drawable tempCloseDraw = InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_close);
        Drawable rightDrawable = DrawableUtils.tintDrawable(null, tempCloseDraw, InfoNewsSkinManager.getSkinColor(R.color.cl_btn_icon_normal));
        navigationBar.addRightIcon(rightDrawable, this::onCloseClicked);

        adapter = new RecyclerViewAddAdapter(channels, mContext, initialSpm, recylerViewChannel);
        adapter.topClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editMode 1 turns edit mode on; any other value turns it off and closes the
                // screen.
                if (adapter.editMode == 1) {
                    reportClick("0");
                    adapter.setEditMode(true);
                } else {
                    reportClick("2");
                    adapter.setEditMode(false);
                    finish();
                }
            }
        };
        recylerViewChannel.setAdapter(adapter);
        recylerViewChannel.setItemAnimator(new DefaultItemAnimator());
        // Performs the animated moves between the my and more sections that onItemClick asks for.
        itemExchange = new RecyclerViewAddItemExchange(adapter, recylerViewChannel);
    }

    /**
     * Saves the current order without a callback, so no RxBus event is posted from here.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        saveChannelOrder(null);
    }

    /**
     * Copies channels on the caller's thread, so the background loop works on a fixed order. In
     * the background it rebuilds the static lists by type and renumbers range from 0 in each
     * group, skipping headers. It saves only if sortChanged. The callback runs on the main thread
     * after completion or error.
     */
    public void saveChannelOrder(Runnable callback) {
        final List<ChannelBean> snapshot = new ArrayList<>(channels);
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Only the selection comparison sets newChanged; it is never cleared here.
                if (initialSpm != null && !initialSpm.equals(selectedSpm)) {
                    newChanged = true;
                }
                int myCount = 0;
                int moreCount = 0;
                List<ChannelBean> postChannels = new ArrayList<>();
                myChannels.clear();
                moreChannels.clear();
                for (ChannelBean channel : snapshot) {
                    if (channel.getType() == ChannelBean.BelongChannel.MY.getValue()) {
                        // A my channel whose old range differs from its new index marks the order
                        // changed. Example: ranges 0,1,2 dragged to 0,2,1 give range 2 at index 1.
                        if (myCount != channel.getRange()) {
                            sortChanged = true;
                        }

                        // If no my channel matches selectedSpm, selectPosition keeps its previous
                        // value.
                        if (channel.getDefSpm().equals(selectedSpm)) {
                            selectPosition = myCount;
                        }

                        channel.setRange(myCount++);
                        postChannels.add(channel);
                        myChannels.add(channel);
                    } else if (channel.getType() == ChannelBean.BelongChannel.MORE.getValue()) {
                        // More channels are renumbered but never set sortChanged.
                        channel.setRange(moreCount++);
                        postChannels.add(channel);
                        moreChannels.add(channel);
                    }
                }
                // Catches adds and removals even when every remaining range already matches. For
                // example, 5 loaded channels with one removed give 4.
                if (myChannelCount != myCount) {
                    sortChanged = true;
                    myChannelCount = myCount;
                }
                if (sortChanged) {
                    // postChannels holds both groups, each numbered from 0.
                    mPresenter.saveChannels(postChannels, null);
                }
                e.onNext("");
                e.onComplete();
            }
        }).subscribeOn(Schedulers.a()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String s) {

            }

            @Override
            public void onError(Throwable e) {
                CrashReport.postCatchedException(new Throwable("lumo-- " + " " + e.toString()));
                if (callback != null) {
                    callback.run();
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.run();
                }
            }
        });

    }

    @Override
    protected void setListener() {
        // Routes each item tap to onItemClick with its adapter position.
        recylerViewChannel.addOnItemTouchListener(new RecyclerViewAddItemOnClickListener(mContext, recylerViewChannel, (view, position) -> {
            onItemClick(view, position);
        }));
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Acts on the tapped row's type. Header rows match neither branch and are ignored.
     */
    private void onItemClick(View view, int position) {
        LogUtil.d("---", "点击了" + position);

        ChannelBean channel = channels.get(position);
        // Moving a more channel into my channels also makes it the selection and records it as a
        // recent addition.
        if (channel.getType() == ChannelBean.BelongChannel.MORE.getValue()) {
            itemExchange.moveMoreToMyAnimated(view, channels, position);

            recentChannels.add(channel);
            selectedSpm = channel.getDefSpm();

        } else if (channel.getType() == ChannelBean.BelongChannel.MY.getValue()) {
            if (adapter.editMode == 0) {
                // Positions 1 and 2 are the first two my channels, just below the MYTOP header at
                // 0, and are never moved out.
                if (position != 1 && position != 2) {
                    itemExchange.moveMyToMoreAnimated(view, channels, position);
                    // Removing the initial selection when nothing was added resets the selection
                    // to the default spm.
                    if (channel.getDefSpm().equals(initialSpm) && recentChannels.size() == 0) {
                        selectedSpm = "smzx.home.fd-tjtd";
                    }
                    // Removing a recent addition falls back to the newest remaining one, else to
                    // initialSpm. Example: recent [A, B] with B selected; removing B selects A,
                    // and then removing A selects initialSpm.
                    if (recentChannels.contains(channel)) {
                        recentChannels.remove(channel);
                        if (recentChannels.size() > 0) {
                            selectedSpm = recentChannels.get(recentChannels.size() - 1).getDefSpm();
                        } else {
                            selectedSpm = initialSpm;
                        }
                    }

                    reportChannelRemoved(channel.getName());
                }
            } else if (adapter.editMode == 1) {
                if (initialSpm.equals(channel.getDefSpm())) {
                    adapter.updateSelectedChannel(initialSpm, channel.getDefSpm());
                }
                selectedSpm = channel.getDefSpm();

                finishWithDelay();
            }
        }
    }


    /**
     * Resets the grid first, then closes after 100 ms through handler; closeActivity calls finish,
     * which saves the order.
     */
    public void finishWithDelay() {
        recylerViewChannel.smoothScrollToPosition(0);
        adapter.setEditMode(false);
        adapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeActivity();
            }
        }, 100);
    }

    /**
     * Posts only when the selection or the order changed. If only the selection changed,
     * SORT_CHANGED is false but SELECT_POSITION is still sent.
     */
    private void postSortResult() {
        if (newChanged || sortChanged) {
            BaseEvent baseEvent = new BaseEvent();
            Bundle bundle = new Bundle();
            bundle.putBoolean(SORT_CHANGED, sortChanged);
            bundle.putInt(SELECT_POSITION, selectPosition);
            baseEvent.payload = bundle;
            baseEvent.eventType = 58;
            RxBus.getInstance().post(baseEvent);
        }
    }
}
