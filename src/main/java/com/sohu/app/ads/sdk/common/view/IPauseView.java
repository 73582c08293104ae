/*
 * Contract for a paused-playback ad view, generic in the image source type T. loadImage reports
 * closing, empty data or showing through PauseViewCallBack, and the view also reacts to
 * orientation changes and destroy.
 */
package com.sohu.app.ads.sdk.common.view;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

/**
 * 暂停广告页面接口
 *
 */
public interface IPauseView<T> extends UnConfusion {

    /**
     * 加载图片数据
     *
     * @param imgUrl 图片url
     */
    void loadImage(T imgUrl, PauseViewCallBack callBack);

    /**
     * 横屏状态
     */
    void onLandscape();

    /**
     * 竖屏状态
     */
    void onPortrait();

    /**
     * 销毁广告资源
     */
    void destroy();

    interface PauseViewCallBack extends UnConfusion {
        /**
         * 点击关闭监听
         */
        void onCloseClick();

        /**
         * 用于展示页面，数据为空Callback
         */
        void onEmpty();

        /**
         * 用于展示页面，被AD展示View处理
         */
        void onShow();
    }
}
