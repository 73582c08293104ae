package com.sohu.scadsdk.general.loader;

import com.sohu.scadsdk.general.model.RequestParams;
import com.sohu.scadsdk.general.model.RewardAd;

/**
 * 激励视频/插屏视频加载器
 */

public interface RewardAdLoader {
    /**
     * 加载广告
     * @param requestParams 请求参数
     * @return 广告
     */
    RewardAd load(RequestParams requestParams);

    /**
     * 销毁该加载器持有的资源
     */
    void destroy();

    /**
     * 广告预加载
     */
    void preload();
}
