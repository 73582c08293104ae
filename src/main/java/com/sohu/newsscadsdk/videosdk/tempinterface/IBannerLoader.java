/*
 * Declares a banner loader where loading and showing are separate steps. loadAd receives shared
 * parameters, AdRequestParams, a container, channel, news and content ids and the activity, and
 * may throw any Exception. showBanner later displays the ad with its refresh flags. The remaining
 * methods track page visibility and destroy the ad.
 */
package com.sohu.newsscadsdk.videosdk.tempinterface;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.sohu.newsscadsdk.engineadapter.fresh.AdRequestParams;

import java.util.HashMap;

public interface IBannerLoader {

    /**
     * @param map         公用参数
     * @param channelId   频道id
     * @param newsId      新闻id
     * @param contentId   内容id
     * @param activity    当前activity
     * @throws Exception
     */
    void loadAd(HashMap<String, String> map, AdRequestParams params, ViewGroup container,
                int channelId, int newsId, int contentId, Activity activity) throws Exception;

    /**
     * 在需要展示广告的页面展示广告
     *
     * @param container
     */
    void showBanner(ViewGroup container, boolean needRefresh, boolean intervalBasePv);

    void setIHalfBrowse(ViewGroup viewGroup);

    void showTopLine(boolean b);

    void showBottonmLine(boolean b);

    void onShow();

    void onHidden();

    void onShow(AbsListView lv);

    void onShow(RecyclerView lv);

    void destoryAd();
}
