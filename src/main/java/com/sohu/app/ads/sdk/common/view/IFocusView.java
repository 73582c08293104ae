package com.sohu.app.ads.sdk.common.view;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

/**
 * 焦点图接口
 *
 */
public interface IFocusView extends UnConfusion {
    /**
     * 广告字样显示的值
     */
    String ad_txt_value = "广告";
    /**
     * 展示广告
     */
    void show();

    /**
     * 广告曝光
     */
    void trackingAv();

    /**
     * 销毁AD大图
     */
    void destroyView();
}
