/*
 * Drops any event whose aid appears in a shared blacklist string, which init sets.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.interceptor;

import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

/**
 * Description: 过滤黑名单上报：判断当前event的aid是不是在黑名单中
 */

public class BlacklistValidationInterceptor extends BaseValidationInterceptor {

    public static final String TAG = "BlacklistValidationInterceptor";

    // 黑名单，如果当前事件的aid在此黑名单中，就丢弃不上报
    public static volatile String sBlackList = "";

    // 设置黑名单
    public static void init(String blacklist) {
        // Concatenation turns a null argument into the text "null" instead of storing null.
        sBlackList = "" + blacklist;
    }

    @Override
    public boolean isValid(BaseEvent event) {
        // This is a plain substring test on the whole string. With blacklist "1060,1061", aid
        // "1060" is dropped, and so is any aid that occurs anywhere inside the string.
        if (event == null || sBlackList.contains(event.getAid())) {
            AnalyticsUtil.log(TAG, "inValid: " + event);
            return false;
        }
        AnalyticsUtil.log(TAG, "isValid: " + event);
        return true;
    }
}
