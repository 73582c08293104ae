/*
 * Negative codes AdRequestHelper reports to onAdsFailure, one per failure stage.
 */
package com.sohu.mptv.ad.sdk.module.model;

public interface ErrorCode {
    //解析json错误
    int JSON_ERROR = -100;

    //解析响应错误
    int PARSE_ERROR = -101;

    //网络请求错误
    int NETWORK_ERROR = -102;

    //请求错误
    int REQUEST_ERROR = -103;
}
