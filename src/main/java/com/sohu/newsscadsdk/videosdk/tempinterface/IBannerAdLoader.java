/*
 * Declares a loader that requests one banner ad into a container for an activity and manages it
 * through the page lifecycle. loadBannerAd takes a request map together with AdRequestParams,
 * while setBannerAd accepts an untyped object. The onShow overloads cover plain pages, AbsListView
 * and RecyclerView hosts, and destoryAd ends the ad's life.
 */
package com.sohu.newsscadsdk.videosdk.tempinterface;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.sohu.newsscadsdk.engineadapter.fresh.AdRequestParams;

import java.util.HashMap;

public interface IBannerAdLoader {

    /**
     * 设置container
     *
     * @param bannerContainer
     */
    void setBannerContainer(ViewGroup bannerContainer);

    /**
     * 开一次请求，请求成功后再show
     *
     * @param container
     * @param activity
     * @param allMap
     * @param params
     */
    void loadBannerAd(ViewGroup container, Activity activity, HashMap<String, String> allMap, AdRequestParams params);

    /**
     * Takes the ad as a plain Object, so the compiler does not check what callers pass in.
     */
    void setBannerAd(Activity activity, Object object);

    void setIHalfBrowse(ViewGroup viewGroup);

    void showTopLine(boolean b);

    void showBottonmLine(boolean b);

    /**
     * pauseAuto and resumeAuto are declared as a pair; no order between them is enforced by the
     * interface.
     */
    void pauseAuto();

    void resumeAuto();

    /**
     * 页面进入时使用
     */
    void onShow();

    /**
     * 页面离开时使用
     */
    void onHidden();

    /**
     * 页面可见时使用
     *
     * @param lv
     */
    void onShow(AbsListView lv);

    /**
     * 页面可见时使用
     *
     * @param lv
     */
    void onShow(RecyclerView lv);

    /**
     * 页面退出时需要销毁广告
     */
    void destoryAd();
}
