/*
 * Wraps an ad object of type T as an ArticleItemBean so that an ad can sit in the article feed and
 * travel between screens inside a Parcel. The constructor stores the activity, ad, load id,
 * channel and position, then calls initialize(), which fills the shared article fields and the
 * ad-only fields from the subclass's abstract fetch hooks. Subclasses also supply click, download,
 * dislike and video-progress tracking, which the detail screen calls as playback changes. Parcel
 * support writes the base article fields first, then the ad fields, in one fixed order.
 */
package com.sohu.quicknews.adModel;

import android.app.Activity;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.utils.DateUtils;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class AbstractAdItemBean<T> extends ArticleItemBean implements AdFromLoad {

    /**
     * 广告源加载时，传递的参数
     */
    private String mAdLoadId;

    /**
     * 统一的广告回传服务参数
     */
    private AdReportHelp mAdReportHelp;

    /**
     * Held weakly so that the bean does not keep a finished activity alive. It is not written to
     * the Parcel, so a bean read back from an Intent needs setActivity before any hook uses it.
     */
    protected WeakReference<Activity> mActivity;

    protected ChannelBean mChannelBean;

    /**
     * The position passed to the constructor. It is kept apart from mPosition, which comes from
     * fetchPosition().
     */
    protected int mAdPosition;

    protected boolean mIsVideoChannel;

    /**
     * 广告源的实例
     */
    protected T mAd;
    /**
     * 广告描述
     */
    private String mDescription;

    private String mPkg;

    private int mPosition;

    private int mItemActionType;
    private int mButtonActionType;

    /**
     * 是否是空广告
     */
    public abstract boolean isEmptyAd();

    public abstract int getAdStyle();

    public abstract int getAdForm();

    /**
     * initialize() runs inside this constructor, before any subclass field initializer or subclass
     * constructor body. The fetch hooks can therefore rely only on the state set here (mActivity,
     * mAd, mAdLoadId, mChannelBean, mAdPosition, mIsVideoChannel), not on the subclass's own
     * fields.
     */
    AbstractAdItemBean(Activity activity, T ad, String adLoadId, ChannelBean channelBean, int pos, boolean isVideo) {
        mActivity = new WeakReference<>(activity);

        mAd = ad;

        mAdLoadId = adLoadId;

        // 未传入频道时使用默认频道
        if (channelBean == null) {
            // Fallback channel with id 1 and regionSwitch 0, so later code never sees a null
            // mChannelBean.
            mChannelBean = new ChannelBean();
            mChannelBean.id = 1;
            mChannelBean.regionSwitch = 0;
        } else {
            mChannelBean = channelBean;
        }

        mAdPosition = pos;

        mIsVideoChannel = isVideo;
        initialize();
    }

    public String getAdLoadId() {
        return mAdLoadId;
    }

    public AdReportHelp getAdReportHelp() {
        return mAdReportHelp;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getPkg() {
        return mPkg;
    }

    public int getItemActionType() {
        return mItemActionType;
    }

    public int getButtonActionType() {
        return mButtonActionType;
    }

    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public String getDescription() {
        return mDescription;
    }

    protected abstract String fetchDescription();

    private void setPosition(int position) {
        mPosition = position;
    }

    protected abstract int fetchPosition();

    private void setDescription(String desc) {
        mDescription = desc;
    }

    /**
     * 广告条目点击的动作类型
     */
    protected abstract int fetchItemActionType();

    /**
     * 广告按钮的动作类型
     */
    protected abstract int fetchButtonActionType();

    /**
     * 获取广告点击后的跳转地址
     */
    public abstract String fetchActionUrl(boolean know);

    /**
     * init() runs first so a subclass can prepare its ad before any fetch hook reads it. newsId is
     * built as "Ad-" followed by the current server time.
     */
    private void initialize() {
        init();
        contentType = -100;
        newsId = "Ad-" + DateUtils.getCurrentServerTime();
        template = fetchTemplate();
        setTitle(fetchTitle());
        setMediaName(fetchMediaName());
        setArticleUrl(fetchArticleUrl());
        setDescription(fetchDescription());
        setPosition(fetchPosition());
        setPics(fetchPics());
        // The picture count is read from pics straight after setPics, so these two calls must stay
        // in this order.
        setPicNum(pics.size());
        setVideos(fetchVideos());
        mItemActionType = fetchItemActionType();
        mButtonActionType = fetchButtonActionType();
        mAdReportHelp = fetchAdReportHelp();
        mPkg = fetchPkg();
    }

    protected abstract void init();

    protected abstract int fetchTemplate();

    protected abstract String fetchTitle();

    protected abstract String fetchMediaName();

    protected abstract String fetchArticleUrl();

    protected abstract List<PicBean> fetchPics();

    protected abstract List<VideoSumBean> fetchVideos();

    protected abstract AdReportHelp fetchAdReportHelp();

    protected abstract String fetchPkg();

    /**
     * 是否支持 deep link
     */
    public boolean isSupportDeepLink(boolean r) {
        return true;
    }

    protected abstract void trackButtonDownloadClick();

    public abstract String fetchLoadId();

    public abstract boolean needRegisterViewForInteraction();

    /**
     * 注册有效点击区域和交互监听
     *
     * @param context      context
     * @param clickView    point area for click
     * @param creativeView interactive areas monitor view
     * @param listener     {@link AdActionListener}
     */
    public abstract void registerViewForInteraction(final ViewGroup context, final List<View> clickView, final List<View>
            creativeView, final AdActionListener listener);

    /**
     * 下载按钮点击
     */
    public abstract void buttonDownloadClick();

    /**
     * 广告不感兴趣上传
     */
    public abstract void notInterested();

    /**
     * 处理视频播放暂停，播放，完成
     */
    public abstract void onVideoStart();

    /**
     * 处理视频播放暂停，播放，完成
     */
    public abstract void onVideoResume();

    /**
     * 处理视频播放暂停，播放，完成
     */
    public abstract void onVideoPause();

    /**
     * 处理视频播放暂停，播放，完成
     */
    public abstract void onVideoComplete();

    /**
     * 上报视频进度
     *
     * @param lastProgress 上次的进度
     * @param progress     本次的进度
     */
    public abstract void tryTrackVideoProgress(int lastProgress, int progress);

    /**
     * 是否有下载标识
     */
    public abstract boolean needDlFlag();

    public interface AdActionListener {

        void onAdShow();

        void onAdClick(View view);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mAdLoadId);
        dest.writeParcelable(this.mChannelBean, flags);
        dest.writeInt(this.mAdPosition);
        dest.writeByte(this.mIsVideoChannel ? (byte) 1 : (byte) 0);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mPosition);
        dest.writeSerializable(this.mAdReportHelp);
        dest.writeInt(this.mItemActionType);
        dest.writeInt(this.mButtonActionType);
        dest.writeString(this.mPkg);
    }

    /**
     * Does not call initialize(), so no fetch hook runs on restore and every field comes only from
     * the Parcel.
     */
    protected AbstractAdItemBean(Parcel in) {
        super(in);
        this.mAdLoadId = in.readString();
        this.mChannelBean = in.readParcelable(ChannelBean.class.getClassLoader());
        this.mAdPosition = in.readInt();
        this.mIsVideoChannel = in.readByte() != 0;
        this.mDescription = in.readString();
        this.mPosition = in.readInt();
        this.mAdReportHelp = (AdReportHelp) in.readSerializable();
        this.mItemActionType = in.readInt();
        this.mButtonActionType = in.readInt();
        this.mPkg = in.readString();
    }

}
