package com.sohu.quicknews.commonLib.widget.bannerview.bannerlistener;

/**
 * Callback for banner taps; position identifies the tapped item.
 */
public interface OnBannerListener {
    /**
     * banner的点击事件响应
     * @param position 点击的item
     */
    void onBannerClick(int position);
}
