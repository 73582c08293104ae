package com.sohu.mptv.ad.sdk.module.control.cache;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

/**
 * 三方广告源获取广告 接口
 */
public interface IThirdFetcher<T> {

    /**
     * 从广告源获取广告
     *
     * @param activity     当前 activity
     * @param codeId       广告位 ID
     * @param ids          广告位 codeId 集合
     * @param otherParams  其他参数
     * @return 广告
     */
    CacheDTO<T> fetch(Activity activity, String codeId, Set<String> ids, Map<String, String> otherParams);
}
