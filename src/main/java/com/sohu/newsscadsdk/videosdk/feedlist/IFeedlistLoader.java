/*
 * Declares the contract for a feed-list ad loader. A loader requests ads for a page, is told when
 * the page or its RecyclerView or ListView is shown or hidden, places an ad by request index and
 * position into a parent view, and releases its resources. setRequestType marks the next request
 * as a refresh, a load-more or a reset.
 */
package com.sohu.newsscadsdk.videosdk.feedlist;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.sohu.newsscadsdk.engineadapter.fresh.AdRequestParams;

public interface IFeedlistLoader {

    /**
     * These constants are the values that setRequestType accepts.
     */
    int REQUEST_TYPE_REFRESH = 1;
    int REQUEST_TYPE_LOAD_MORE = 2;
    int REQUEST_TYPE_RESET = 3;



    /**
     * 请求广告
     * @param params 广告参数
     * @param activity 当前页面
     */
    void requestAd(AdRequestParams params, Activity activity);

    /**
     * 展示页面时调用
     */
    void onShow();

    /**
     * 在RecyclerView中调用
     */
    void onShow(RecyclerView recyclerView);

    /**
     * 在ListView中调用
     */
    void onShow(AbsListView listView);

    /**
     * 页面隐藏时调用
     */
    void onHidden();

    /**
     * 广告显示插入位置
     */
    void showAd(int rr, int position, ViewGroup parent);
    void destory();
    void setRequestType(int type);

}
