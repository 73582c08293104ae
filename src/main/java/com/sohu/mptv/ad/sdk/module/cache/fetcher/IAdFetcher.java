package com.sohu.mptv.ad.sdk.module.cache.fetcher;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * 网盟接口
 * 网盟数据逻辑处理抽象
 * Fetcher会根据不同的广告类型进行具体实现
 *
 */
public interface IAdFetcher<T, A> {

    /**
     * 选择广告
     *
     * @param context
     * @param posCode
     * @param isSpCacheAd
     * @param sohuAd
     * @param dspNameList
     * @param chosenUrls
     * @param paras
     * @param callback
     */
    void fetch(Context context, String posCode, boolean isSpCacheAd, A sohuAd, List<DspName> dspNameList, Set<String> chosenUrls, Map<String, String> paras, IFetcherCallback<T, A> callback);


    /**
     * 通知填充缓存
     */
    void notifyFillCache();
}
