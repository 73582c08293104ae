package com.yd.common.util;

import com.yd.base.helper.HDBaseDataStorage;

/**
 * 广告 SDK 的全局参数
 */
public class CommonUtil {
    /**
     * Set by YdConfig.init.
     */
    public static String channelId;

    public static String getVirtualUserId() {
        return HDBaseDataStorage.getInstance().getVirtualUserId();
    }
}
