package com.sohu.scadsdk.general.loader;

import android.view.View;

/**
 * 第三方类型广告的广告行为回调监听器
 */
public interface MediationAdActionListener {

    /**
     * 广告点击回调
     * @param view 被点击的view
     */
    void onAdClick(View view);

    /**
     * 广告展示回调
     */
    void onAdShow();
}
