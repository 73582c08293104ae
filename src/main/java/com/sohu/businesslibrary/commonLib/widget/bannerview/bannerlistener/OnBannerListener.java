package com.sohu.businesslibrary.commonLib.widget.bannerview.bannerlistener;

/**
 * Implemented by whoever reacts to banner taps; called once per tap.
 */
public interface OnBannerListener {
    /**
     * 当Banner被点击的时候回被调用
     * @param position 位置
     */
    void onBannerClick(int position);

}
