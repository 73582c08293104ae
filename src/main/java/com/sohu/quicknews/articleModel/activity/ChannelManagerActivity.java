/*
 * Channel manager screen: loads the user's channels and the remaining channels through the
 * presenter, flattens them into one list with a header before each section, and shows it in a
 * four-column grid. In edit mode taps move items between the sections; outside edit mode a tap
 * picks a channel and closes, while backChannelSpm and addChannels track the channel to return to.
 * On finish, sortchangeSave renumbers the list off the main thread and saves it when order or size
 * changed, and only after that does sendEventMessage post the result on RxBus. The adapter holds
 * the same channelBeenList instance.
 */
package com.sohu.quicknews.articleModel.activity;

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
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.iPersenter.ArticleHomePresenter;
import com.sohu.quicknews.articleModel.iView.ArticleHomeView;
import com.sohu.quicknews.articleModel.widget.channelManager.ChannelManagerRecyclerView;
import com.sohu.quicknews.articleModel.widget.channelManager.RecyclerViewAddAdapter;
import com.sohu.quicknews.articleModel.widget.channelManager.RecyclerViewAddItemExchange;
import com.sohu.quicknews.articleModel.widget.channelManager.channelCallback.RecyclerViewAddItemOnClickListener;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.TicketBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.util.DrawableUtils;
import com.sohu.uilib.widget.UINavigation;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @description: 频道管理
 */
public class ChannelManagerActivity extends BaseActivity<ArticleHomePresenter> implements ArticleHomeView {

    @BindView(R.id.recylerView_channel)
    ChannelManagerRecyclerView recylerViewChannel;
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.container)
    View container;

    /**
     * Adapter over channelBeenList, created in initView; showWithChannel, finish and clickDismiss
     * all dereference it, so initView must have run before them.
     */
    private RecyclerViewAddAdapter recyclerView_add_adapter = null;
    public static final String channelImageName = "cacheChannelImage.jpeg";

    /**
     * 是否有更多频道可以加
     */
    private boolean hasMore;

    /**
     * 用来显示的频道数据
     */
    private List<ChannelBean> channelBeenList = new ArrayList<>();
    /**
     * 上个页面传来的当前选中的频道
     */
    private String channelSpm = "smzx.home.fd-tjtd";

    /**
     * Bundle keys for the RxBus event built in sendEventMessage: SORTCHANGED carries sortChanged
     * and SELECTPOSITION carries selectPosition.
     */
    public static final String SELECTPOSITION = "select_position";
    public static final String NEWCHANGED = "new_changed";
    public static final String SORTCHANGED = "sort_changed";
    /**
     * 回退到的频道
     */
    private String backChannelSpm;

    /**
     * Channels moved from the more section into my section during this visit, in tap order;
     * removing one of them falls back to the previous entry as the return channel.
     */
    private ArrayList<ChannelBean> addChannels = new ArrayList<>();
    private RecyclerViewAddItemExchange recyclerViewAddItemExchange;
    /**
     * Main-thread handler that runs the delayed finish posted by clickDismiss.
     */
    private Handler handler = new Handler();
    //我的频道数量
    private int mySize;

    /**
     * 频道变化状态
     */
    private boolean sortChanged;// 顺序
    private boolean selectChannelChanged;//选中的换了


    /**
     * Section lists shared statically: getChannelList sets them to the presenter's results, and
     * sortchangeSave clears and refills them in grid order.
     */
    public static List<ChannelBean> myChannelBeen, moreChannelBeen;
    /**
     * Index of backChannelSpm among my channels only, with the header not counted; set in
     * sortchangeSave, and it keeps its previous value when that channel is no longer in my
     * section.
     */
    private int selectPosition;

    /**
     * Chains the two presenter loads on the io thread. The first doOnNext stores my channels,
     * records mySize and appends a MYTOP header plus those channels; flatMap then switches to the
     * more-channel load, whose doOnNext appends a MORETOP header and the more channels and sets
     * hasMore. Items gather in the local list and reach channelBeenList only on the main thread.
     * Example with two of mine and one more: [MYTOP, A, B, MORETOP, C].
     */
    public void getChannelList() {
        final List<ChannelBean> loaded = new ArrayList<>();
        mPresenter.addRxCall(
                mPresenter.getMyChannelList()
                        .doOnNext(list -> {
                            myChannelBeen = list;
                            ChannelBean myTop = new ChannelBean();
                            myTop.setName(mContext.getResources().getString(R.string.channel_my));
                            myTop.setType(ChannelBean.BelongChannel.MYTOP.getValue());
                            mySize=myChannelBeen.size();
                            loaded.add(myTop);
                            loaded.addAll(myChannelBeen);
                        })
                        .flatMap(list -> mPresenter.getMoreChannelList())
                        .doOnNext(list -> {
                            moreChannelBeen = list;
                            ChannelBean moreTop = new ChannelBean();
                            moreTop.setName(mContext.getResources().getString(R.string.channel_more));
                            moreTop.setType(ChannelBean.BelongChannel.MORETOP.getValue());
                            loaded.add(moreTop);
                            loaded.addAll(moreChannelBeen);
                            hasMore = moreChannelBeen.size() > 0;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(list -> {
                            // Clear and addAll keep the same list instance that the adapter and
                            // the span lookup read.
                            channelBeenList.clear();
                            channelBeenList.addAll(loaded);
                            updateDataView();
                        })
        );
    }

    /**
     * Resets per-visit state so channelSpm and backChannelSpm start equal; sortchangeSave then
     * flags a selection change only when a later tap moves backChannelSpm away. Both sections are
     * reloaded afterwards.
     */
    public void showWithChannel(String channelSpm) {
        this.channelSpm = channelSpm;
        backChannelSpm = channelSpm;
        if (addChannels != null) {
            addChannels.clear();
        }
        selectChannelChanged = false;
        sortChanged = false;
        recyclerView_add_adapter.setSelectChannel(channelSpm);
        getChannelList();
    }

    @Override
    public void finish() {
        // sortchangeSave is asynchronous, so the event is posted after super.finish has returned,
        // once the computation-thread pass completes or fails.
        sortchangeSave(() -> sendEventMessage());
        // Scrolls back to the top and leaves edit mode before closing.
        recylerViewChannel.smoothScrollToPosition(0);
        recyclerView_add_adapter.changeEditState(false);
        recyclerView_add_adapter.notifyDataSetChanged();
        super.finish();
        overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
        // Clears messages with what 0 still queued on the handler.
        handler.removeMessages(0);
    }

    private void sendEventMessage() {
        // Nothing is posted when neither the order, the size of my section nor the return channel
        // changed.
        if (selectChannelChanged || sortChanged) {
            BaseEvent eventMessage = new BaseEvent();
            Bundle bundle = new Bundle();
            bundle.putBoolean(SORTCHANGED, sortChanged);
            bundle.putInt(SELECTPOSITION, selectPosition);
            eventMessage.data = bundle;
            eventMessage.requestTag = 58;
            RxBus.getDefault().post(eventMessage);
        }
    }

    /**
     * Leaves edit mode and scrolls to the top, then closes 100 ms later through the handler;
     * finish repeats the same reset before closing.
     */
    public void clickDismiss() {
        recylerViewChannel.smoothScrollToPosition(0);
        recyclerView_add_adapter.changeEditState(false);
        recyclerView_add_adapter.notifyDataSetChanged();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickDismissAnimation();
            }
        }, 100L);
    }

    private void clickDismissAnimation() {
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Persists the current order when state is saved; passing null means no RxBus event is
        // posted from here.
        super.onSaveInstanceState(outState, outPersistentState);
        sortchangeSave(null);
    }

    /**
     * Walks channelBeenList on a computation thread and skips header items. Each of my channels
     * gets range 0, 1, 2… in grid order, each more channel gets its own 0, 1, 2…, and both static
     * lists are rebuilt in that order. sortChanged is set when any of my channels' old range
     * differs from its new index, or when my count differs from mySize; only then is the full list
     * saved. Example: my items A(0), C(2), B(1) take positions 0, 1, 2, so C and B mismatch.
     * runnable runs on the main thread after success or error.
     */
    public void sortchangeSave(Runnable runnable) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // A changed return channel counts as a selection change even when the order is
                // unchanged.
                if (channelSpm != null && !channelSpm.equals(backChannelSpm)) {
                    selectChannelChanged = true;
                }
                List<ChannelBean> cachedChannels = new ArrayList<>();
                int position = 0;
                int moreposition = 0;
                myChannelBeen.clear();
                moreChannelBeen.clear();
                for (ChannelBean channel : channelBeenList) {
                    if (channel.getType() == ChannelBean.BelongChannel.MY.getValue()) {
                        if (position != channel.getRange()) {
                            sortChanged = true;
                        }
                        if (channel.getDefSpm().equals(backChannelSpm)) {//回退到的频道的位置
                            // The counter value before the increment, i.e. the index among my
                            // channels.
                            selectPosition = position;
                        }
                        channel.setRange(position++);
                        cachedChannels.add(channel);
                        myChannelBeen.add(channel);
                    } else if (channel.getType() == ChannelBean.BelongChannel.MORE.getValue()) {
                        channel.setRange(moreposition++);
                        cachedChannels.add(channel);
                        moreChannelBeen.add(channel);
                    }
                }
                // Catches additions or removals that leave every remaining index unchanged.
                // Example: removing the last of five of my channels keeps ranges 0–3 matching, but
                // position 4 differs from mySize 5. mySize then takes the new count.
                if(mySize!=position){
                    sortChanged = true;
                    mySize=position;
                }
                if (sortChanged) {
                    // Saves the combined list, my channels first and then more channels, with
                    // their new ranges.
                    mPresenter.saveChannelList(cachedChannels, null);
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Sends the error to the crash reporter and still runs the callback, so
                        // finish still posts its event.
                        CrashReport.postCatchedException(new Throwable("kami-- " + " " + e.toString()));
                        if (runnable != null) {
                            runnable.run();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                });
    }


    @Override
    protected ArticleHomePresenter createPresenter() {
        return new ArticleHomePresenter(this);
    }

    @Override
    protected void initView() {
        // Transparent bar with the close icon tinted to the skin's normal icon colour; tapping it
        // goes through finish and its save path.
        navigationBar.setBackgroundColor(Color.TRANSPARENT);
        Drawable drawable = DrawableUtils.tintDrawable(null, InfoNewsSkinManager.getDrawable(R.drawable.ic_close), InfoNewsSkinManager.getColor(R.color.cl_btn_icon_normal));
        navigationBar.addRightIcon(drawable, v -> finish());

        // The adapter shares channelBeenList; showWithChannel later passes it the channel to mark
        // as selected through setSelectChannel.
        recyclerView_add_adapter = new RecyclerViewAddAdapter(channelBeenList, mContext, channelSpm, recylerViewChannel);
        //编辑点击事件
        recyclerView_add_adapter.stateChangeListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isEdit 1 means browsing and 0 means editing. Tapping while browsing reports "0"
                // and enters edit mode; tapping while editing reports "2", leaves edit mode and
                // closes the screen.
                if (recyclerView_add_adapter.isEdit == 1) {
                    reportEditChannel("0");
                    recyclerView_add_adapter.changeEditState(true);
                } else {
                    reportEditChannel("2");
                    recyclerView_add_adapter.changeEditState(false);
                    finish();
                }
            }
        };

        recylerViewChannel.setAdapter(recyclerView_add_adapter);
        recylerViewChannel.setItemAnimator(new DefaultItemAnimator());
        // Moves items between the sections in the adapter's list; setListener calls it on taps.
        recyclerViewAddItemExchange = new RecyclerViewAddItemExchange(recyclerView_add_adapter, recylerViewChannel);

    }


    /**
     * Sends analytics event 9046 with the given state under key "s".
     */
    public void reportEditChannel(String state) {
        JsonObject extradata = new JsonObject();
        extradata.addProperty("s", state);
        DataAnalysisUtil.event("9046", getCurrentBuryBean(), extradata.toString());
    }

    @Override
    protected void initData() {
        // Falls back to the default channel spm when the intent has no extras or no "channelSpm"
        // extra.
        showWithChannel(getIntent().getExtras() != null ? getIntent().getExtras().getString("channelSpm", "smzx.home.fd-tjtd") : "smzx.home.fd-tjtd");
        spmB = "home";
        pageInfoBean = new PageInfoBean();
    }

    @Override
    protected void setListener() {
        // position indexes the flat channelBeenList, with the headers included.
        recylerViewChannel.addOnItemTouchListener(new RecyclerViewAddItemOnClickListener(mContext, recylerViewChannel, (view, position) -> {
            LogUtil.e("---", "点击了" + position);
            final ChannelBean channelBean = channelBeenList.get(position);
            if (channelBean.getType() == ChannelBean.BelongChannel.MORE.getValue()) {
                // A channel added from the more section becomes the return channel, so the most
                // recently added one is selected when the screen closes.
                recyclerViewAddItemExchange.clickMoreChannel(view, channelBeenList, position);
                addChannels.add(channelBean);
                backChannelSpm = channelBean.getDefSpm();
            } else if (channelBean.getType() == ChannelBean.BelongChannel.MY.getValue()) {
                //我的频道
                if (recyclerView_add_adapter.isEdit == 0) {
                    //编辑状态可进行删除操作
                    if (position != 1) {
                        // Position 1 is the first of my channels because position 0 is the MYTOP
                        // header, so it cannot be removed. Removing the current channel with
                        // nothing added this visit returns to the default channel.
                        recyclerViewAddItemExchange.clickMyChannel(view, channelBeenList, position);
                        if (channelBean.getDefSpm().equals(channelSpm) && addChannels.size() == 0) {
                            backChannelSpm = "smzx.home.fd-tjtd";
                        }
                        // Removing a channel added this visit falls back to the previously added
                        // one, or else to the opening channel. Example: opened on X, add P then Q
                        // (return Q), remove Q (return P), remove P (return X).
                        if (addChannels.contains(channelBean)) {
                            addChannels.remove(channelBean);
                            if (addChannels.size() > 0) {
                                backChannelSpm = addChannels.get(addChannels.size() - 1).getDefSpm();
                            } else {
                                backChannelSpm = channelSpm;
                            }
                        }
                        reportRemoveChannel(channelBean.getName());
                    }
                } else if (recyclerView_add_adapter.isEdit == 1) {
                    //非编辑状态可进行切换频道
                    if (channelSpm.equals(channelBean.getDefSpm())) {
                        //如果点击的已经是当前频道，还原之前的选中态到点击项
                        recyclerView_add_adapter.setSelectChanged(channelSpm, channelBean.getDefSpm());
                    }
                    // Outside edit mode a tap on any of my channels makes it the return channel
                    // and closes through clickDismiss.
                    backChannelSpm = channelBean.getDefSpm();
                    clickDismiss();
                }
            }
        }));
    }


    /**
     * Sends analytics event 9047 with the removed channel's name.
     */
    private void reportRemoveChannel(String name) {
        JsonObject extradata = new JsonObject();
        extradata.addProperty("name", name);
        DataAnalysisUtil.event("9047", getCurrentBuryBean(), extradata.toString());
    }

    /**
     * The ArticleHomeView callbacks on this screen do no work: they do nothing or return null or
     * 0.
     */
    @Override
    public void setChannelSelect(int position) {

    }

    @Override
    public ChannelBean getSelectChannelBean() {
        return null;
    }

    @Override
    public int getChannelCurrentItem() {
        return 0;
    }

    @Override
    public void changeCity() {

    }

    @Override
    public void showTicketDialog(TicketBean ticketBean) {

    }

    @Override
    public void showPageAct(ActBean actBean) {

    }

    @Override
    public void logInSuc() {

    }

    @Override
    public void getNewMsgs(boolean flag) {

    }

    @Override
    public void specialSlideFalse(boolean isOpen) {

    }

    @Override
    public void initChannelFragmentViews(List<ChannelBean> mChannelBeanList, int type) {

    }

    @Override
    public void updateUserHeadImg() {

    }

    public void updateDataView() {
        // Four columns: my and more channels take one span each, and every other item (the section
        // headers) spans all four, so each header starts its own row. Example: six of my channels
        // give a header row, a row of four, a row of two, then the more header.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 4); //列数
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                ChannelBean item = channelBeenList.get(i);
                return (item.getType() == ChannelBean.BelongChannel.MY.getValue() || item.getType() == ChannelBean.BelongChannel.MORE.getValue()) ? 1 : 4;
            }
        });
        recylerViewChannel.setLayoutManager(manager);
        // hasMore is handed over before setData and the refresh, so the adapter has it when
        // binding.
        recyclerView_add_adapter.hasMore = hasMore;
        recyclerView_add_adapter.setData(channelBeenList);
        recyclerView_add_adapter.notifyDataSetChanged();
        reportExposeEvent();
    }

    private void reportExposeEvent() {
        // Exposure events for my section and the more section, each with a fresh PageInfoBean.
        DataAnalysisUtil.ev(new PageInfoBean(), getBuryWithCD("nav-my", "1"));
        DataAnalysisUtil.ev(new PageInfoBean(), getBuryWithCD("nav-more", "1"));
    }


    /**
     * Returns null, like the other ArticleHomeView callbacks here.
     */
    @Override
    public List<ChannelBean> getCurrentChannelList() {
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_channel_manager;
    }

    public void setPopupWindowTouchModal(boolean touchModal) {
        Method method;
        try {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(this, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private HashMap<String, Bitmap> bitmapHashMap = new HashMap<>();

    private void copyByCanvas() {
        int width = recylerViewChannel.getMeasuredWidth();
        int height = recylerViewChannel.getMeasuredHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            recylerViewChannel.draw(canvas);
            canvas.save();
            saveChannelImage(bitmap);
        }
    }


    private void saveChannelImage(final Bitmap bitmap) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                File cacheDir;
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                    cacheDir = MApplication.mContext.getExternalCacheDir();
                } else {
                    cacheDir = MApplication.mContext.getCacheDir();
                }
                String userId = UserInfoManager.getUserInfo().getUserId();
                String did = DeviceUtil.getInstance().getDid();
                userId = TextUtils.isEmpty(userId) ? did : userId;
                bitmapHashMap.put(userId, bitmap);
                if (cacheDir != null) {
                    File imgecache = new File(cacheDir.getPath() + "/imgecache");
                    if (!imgecache.exists()) {
                        imgecache.mkdirs();
                    }
                    FileUtil.writeSDcardAndCover(new File(cacheDir.getPath() + "/imgecache/" + userId), bitmap);
                } else {
                    FileUtil.writeSDcardAndCover(userId, bitmap);
                }
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String s) throws Exception {

                    }
                });
    }

    private Bitmap getChannelImage() {
        String userId = UserInfoManager.getUserInfo().getUserId();
        String did = DeviceUtil.getInstance().getDid();
        userId = TextUtils.isEmpty(userId) ? did : userId;
        if (bitmapHashMap.get(userId) != null) {
            return bitmapHashMap.get(userId);
        } else {
            bitmapHashMap.clear();
        }
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cacheDir = MApplication.mContext.getExternalCacheDir();
        } else {
            cacheDir = MApplication.mContext.getCacheDir();
        }
        Bitmap bitmap = null;
        if (cacheDir != null) {
            bitmap = FileUtil.readBitmapFromSDcard(cacheDir.getPath() + "/imgecache/" + userId);
        } else {
            bitmap = FileUtil.readBitmapFromSDcard(Environment.getExternalStorageDirectory() + "/Download//" + userId);
        }
        if (bitmap != null) {
            bitmapHashMap.put(userId, bitmap);
        }
        return bitmap;
    }

}
