package com.sohu.quicknews.adModel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.reportModel.bean.AdLoadCompleteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad item with no ad behind it. Template 203 makes AdViewFactory build the empty ad view, and
 * isEmptyAd keeps that view unbound and unclickable; nothing is reported.
 */
public class EmptyAdItemBean extends AbstractAdItemBean<Object> {

    public EmptyAdItemBean(Activity activity) {
        super(activity, null, "", null, 0, false);
    }

    @Override
    public boolean isEmptyAd() {
        return true;
    }

    @Override
    public int getAdStyle() {
        return 0;
    }

    @Override
    public int getAdForm() {
        return 99;//空广告
    }

    @Override
    protected void init() {
    }

    @Override
    protected int fetchTemplate() {
        return 203;
    }

    @Override
    protected String fetchTitle() {
        return "";
    }

    @Override
    protected String fetchMediaName() {
        return "";
    }

    @Override
    protected String fetchArticleUrl() {
        return "";
    }

    @Override
    protected String fetchDescription() {
        return "";
    }

    @Override
    protected int fetchPosition() {
        return 0;
    }

    @Override
    protected List<PicBean> fetchPics() {
        return new ArrayList<>();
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
    public String fetchActionUrl(boolean know) {
        return "";
    }

    @Override
    protected AdReportHelp fetchAdReportHelp() {
        return null;
    }

    @Override
    protected String fetchPkg() {
        return "";
    }

    @Override
    public String fetchLoadId() {
        return getAdLoadId();
    }

    @Override
    public boolean needRegisterViewForInteraction() {
        return false;
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdActionListener listener) {
    }

    @Override
    public boolean needDlFlag() {
        return false;
    }

    @Override
    public void itemClick() {
    }

    @Override
    public void expose() {
    }

    @Override
    public void trackClick() {
    }

    @Override
    protected void trackButtonDownloadClick() {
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
    public void notInterested() {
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
    public void tryTrackVideoProgress(int lastProgress, int progress) {
    }

    @Override
    public AdLoadCompleteBean getAdLoadCompleteBean() {
        return null;
    }
}
