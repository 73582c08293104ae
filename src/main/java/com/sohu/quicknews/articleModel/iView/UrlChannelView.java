/*
 * MVP view contract for a channel page backed by a URL, covering a scroll-to-top refresh and an
 * auto-refresh flag.
 */
package com.sohu.quicknews.articleModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;

public interface UrlChannelView extends BaseView {
    /**
     * 列表滚动，顶部刷新
     */
    void toTopRefresh();
    void setIsAutoRefresh(boolean isAuto);
}
