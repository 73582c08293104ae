/*
 * Wraps an IBaiduBanner from the video ad SDK as a feed ad item. The template and the pictures
 * come from the ad's image url list, the media name from getAdDsp and the position from getExtra.
 * init installs itemClick as the ad's callback, so SDK clicks run trackClick and report event 37.
 * expose calls onShow and reports event 36. registerViewForInteraction passes the container and
 * the click views to the ad. fetchAdReportHelp builds report data with resource 6 and the first
 * picture url. The nested SohuVideoAdParam holds a slot map, a category code and a counter.
 */
package com.sohu.quicknews.adModel;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.app.ads.sdk.common.view.IBaiduBanner;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.ChannelKeyUtil;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;
import com.sohu.quicknews.reportModel.manager.ReportManager;

import java.util.ArrayList;
import java.util.List;

public class SohuVideoAdItemBean extends AbstractAdItemBean<IBaiduBanner> implements SohuVideoAd{

    SohuVideoAdItemBean(Activity activity, IBaiduBanner iBaiduBanner, String template, ChannelBean channelBean, int position, boolean template_only) {
        super(activity, iBaiduBanner, template, channelBean, position, template_only);
    }

    @Override
    protected void init() {
        // A method reference: every SDK callback runs itemClick, which in turn only calls
        // trackClick.
        mAd.setCallback(this::itemClick);
    }

    @Override
    protected int fetchTemplate() {
        // The template depends on the image count. One url gives 201 and three give 204. Any other
        // count, including 0, 2 or 4, gives 203.
        switch (mAd.getImageUrlsList().size()) {
            case 1:
                return 201;
            case 3:
                return 204;
            default:
                return 203;
        }
    }

    @Override
    protected String fetchTitle() {
        return mAd.getTitle();
    }

    @Override
    protected String fetchDescription() {
        return "";
    }

    @Override
    protected String fetchMediaName() {
        return mAd.getAdDsp().toString();
    }

    @Override
    protected int fetchPosition() {
        return mAd.getExtra();
    }

    @Override
    protected String fetchPkg() {
        return "";
    }

    @Override
    protected List<PicBean> fetchPics() {
        List<PicBean> picBeanList = new ArrayList<>();
        // One PicBean is built per url, in list order. Index i picks the i-th POSITION constant,
        // so the second url gets values()[1]. Every bean carries the same width and height,
        // because the ad exposes a single original size.
        for (int i = 0; i < mAd.getImageUrlsList().size(); i++) {
            PicBean bean = new PicBean();
            bean.height = mAd.getOriginImageHeight(); //获取到的仅为原图高度
            bean.width = mAd.getOriginImageWidth(); //获取到的仅为原图宽度
            bean.url = mAd.getImageUrlsList().get(i);
            bean.position = PicBean.POSITION.values()[i].getValue();
            picBeanList.add(bean);
        }
        return picBeanList;
    }

    @Override
    protected List<VideoSumBean> fetchVideos() {
        return new ArrayList<>();
    }

    @Override
    protected int fetchItemActionType() {
        return 0;
    }

    @Override
    protected int fetchButtonActionType() {
        return 0;
    }

    @Override
    protected String fetchArticleUrl() {
        return "";
    }

    @Override
    public String fetchActionUrl(boolean know) {
        return "";
    }

    @Override
    public boolean isEmptyAd() {
        // This ad type never reports itself as empty.
        return false;
    }

    @Override
    public void expose() {
        mAd.onShow();
        ReportManager.getInstance().report(36, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    public void trackClick() {
        ReportManager.getInstance().report(37, AdReportBeanParser.parseAdReportBean(this, false), null);
    }

    @Override
    public int getAdForm() {
        return 2;
    }

    @Override
    public int getAdStyle() {
        return 1;
    }

    @Override
    public boolean needRegisterViewForInteraction() {
        return true;
    }

    @Override
    public boolean needDlFlag() {
        return false;
    }

    @Override
    public void itemClick() {
        trackClick();
    }

    @Override
    public void buttonDownloadClick() {
    }

    @Override
    public void trackDownloadStart() {

    }

    @Override
    public void trackDownloadEnd() {

    }

    @Override
    public void tryTrackVideoProgress(int playedTime, int durationTime) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoResume() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public String fetchLoadId() {
        return "";
    }

    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        // Combines the slot position with the adResource of the report help returned by
        // getAdReportHelp.
        return new AdLoadCompleteBean(mAdPosition, getAdReportHelp().adResource);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdActionListener adActionListener) {
        // Registration is handed to the ad with only the container and the click views.
        mAd.registerInteractionViews(container, clickViews);
    }

    @Override
    public void notInterested() {

    }

    @Override
    protected void trackButtonDownloadClick() {

    }

    @Override
    protected AdReportHelp fetchAdReportHelp() {
        // With no channel bean, the key stays "" and the id stays 0.
        String channelKey = "";
        int channelId = 0;
        if (mChannelBean != null) {
            channelKey = ChannelKeyUtil.getChannelKey(mChannelBean.id, mChannelBean.regionSwitch);
            channelId = mChannelBean.id;
        }
        // The default picture url stays "" when pics is null or empty. Otherwise it is the first
        // picture's url.
        String defaultPicUrl = "";
        if (pics != null && pics.size() > 0)
            defaultPicUrl = pics.get(0).url;
        // Resource 6 marks this ad type. The form comes from getAdForm, which gives 2.
        return new AdReportHelp(6, mAdPosition, getAdForm(), channelId, defaultPicUrl, articleUrl, mediaName, channelKey);
    }

    /**
     * A mutable holder for request parameters. It offers getters and setters for the slot map and
     * the category code. rr has no setter: it starts at 0 and only grows through increaseRr.
     */
    public static class SohuVideoAdParam {
        /**
         * 插槽策略Map
         */
        private SparseIntArray adSlotIdMapPosition;

        /**
         * 频道号Code
         */
        private String cateCode;

        /**
         * RR索引
         */
        private int rr;

        public SparseIntArray getAdSlotIdMapPosition() {
            return adSlotIdMapPosition;
        }

        public void setAdSlotIdMapPosition(SparseIntArray adSlotIdMapPosition) {
            this.adSlotIdMapPosition = adSlotIdMapPosition;
        }

        public String getCateCode() {
            return cateCode;
        }

        public void setCateCode(String cateCode) {
            this.cateCode = cateCode;
        }

        public int getRr() {
            return rr;
        }

        /**
         * Adds one per call, so three calls from 0 leave rr at 3.
         */
        public void increaseRr() {
            this.rr++;
        }
    }


}
