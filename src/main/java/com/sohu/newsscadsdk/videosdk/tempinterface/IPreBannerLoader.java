/*
 * Declares a loader that requests a banner ahead of time and shows it later. preRequestBannerAd
 * takes the request map, params and an activity. showBannerAd needs only a Context and the target
 * container, so the showing step can run apart from the activity that started the request. The
 * rest mirrors the other banner loaders: visibility for plain, AbsListView and RecyclerView pages,
 * then destoryAd.
 */
package com.sohu.newsscadsdk.videosdk.tempinterface;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.sohu.newsscadsdk.engineadapter.fresh.AdRequestParams;

import java.util.HashMap;

public interface IPreBannerLoader {

    /**
     * 
     * Description: 预加载接口
     *
     * @param allMap
     * @param params
     * @param activity
     */
    void preRequestBannerAd(HashMap<String, String> allMap,  AdRequestParams params, Activity activity);
    
    /**
     * 
     * Description: 显示焦点图接口
     *
     * @param activity
     * @param container
     */
    void showBannerAd(Context activity ,ViewGroup container);
    
    void setIHalfBrowse(ViewGroup viewGroup);

    void showTopLine(boolean b);

    void showBottonmLine(boolean b);

    /** 
     * Description: 页面进入时使用
     * 
     */
    void onShow();

    /**
     * 
     * Description: 页面离开时使用
     *
     */
    void onHidden();
    
    /** 
     * Description: 页面可见时使用
     *
     */
    void onShow(AbsListView lv);

    /** 
     * Description: 页面可见时使用
     *
     */
    void onShow(RecyclerView lv);
    
    /**
     * 
     * Description: 页面退出时需要销毁广告
     *
     */
    void destoryAd();
}
