package com.sohu.commonLib.db.entity;

/**
 * 解析好的缓存: 请求参数、响应数据和响应时间
 */
public class CacheEntry<Q, R> {

    public Q requestData;
    public R responseData;
    public long responseTime;
}
