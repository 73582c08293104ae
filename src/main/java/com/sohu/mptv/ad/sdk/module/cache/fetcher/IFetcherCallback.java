/*
 * Receives a fetch's result: the own ad, a list of third-party ads, or a notice that nothing was
 * selected.
 */
package com.sohu.mptv.ad.sdk.module.cache.fetcher;

import java.util.List;

/**
 * 多级网盟接口
 * 网盟响应回调
 */
public interface IFetcherCallback<T, A> {
    void onSohuAdSelected(A adEntryDto);

    void onThirdAdSelected(List<T> nativeResponseList);

    void onNonSelected();
}
