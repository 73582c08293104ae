/*
 * Declares a loader that places banners by channel id into a container, either in list hosts or
 * standalone. The two showBanner overloads differ by their list flags or their int layout
 * arguments. Position-based onShow and onHidden let a list report single items, and destroyAd
 * releases everything.
 */
package com.sohu.newsscadsdk.videosdk.tempinterface;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;

public interface IBannerListLoader {

    /**
     * Description:  获得banner接口，支持列表(ListView/RecyclerView)和非列表场景使用
     * isList        列表使用参数
     * isCommendList 是否带辅助类
     * pageId        页面动画方式
     * gravity       辅助类动画方式
     * LeftGravity   辅助类动画方式
     *
     * @param container
     */
    void showBanner(Integer channelId, ViewGroup container, boolean isList, boolean isCommendList);

    void showBanner(Integer channelId, ViewGroup container, int pageId, int gravity, int LeftGravity);

    /**
     * Description:  列表/recycleView 页面重新显示时调用
     *
     * @param position
     * @param recyclerView 列表
     */
    void onShow(int position, RecyclerView recyclerView);

    void onShow(AbsListView listView);

    void onShow(RecyclerView recyclerView);

    /**
     * Takes the same position value as onShow(int, RecyclerView), so one list item can be reported
     * hidden on its own.
     */
    void onHidden(int position);

    void onShow();

    void onHidden();

    void destroyAd();
}
