package com.sohu.commonLib.db.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.db.entity.CacheEntry;
import com.sohu.commonLib.db.entity.RequestRecord;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.SPUtil;

/**
 * 按请求路径存取 RequestRecord; 记录以 JSON 存在 SPUtil 中
 */
public class RequestCache {

    private static final String KEY_PREFIX = "request_cache_";

    public RequestRecord query(String url) {
        String json = SPUtil.INSTANCE.getString(KEY_PREFIX + url);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, RequestRecord.class);
        } catch (Exception e) {
            return null;
        }
    }

    public void save(RequestRecord record) {
        if (record == null || TextUtils.isEmpty(record.requestUrl)) {
            return;
        }
        SPUtil.INSTANCE.putString(KEY_PREFIX + record.requestUrl, JSON.toJSONString(record));
    }

    private RequestRecord queryOrCreate(String url) {
        RequestRecord record = query(url);
        if (record == null) {
            record = new RequestRecord();
            record.requestUrl = url;
        }
        return record;
    }

    /**
     * 改写响应时间, 如设为 0 让下次读取时视为过期
     */
    public void setResponseTime(String url, long time) {
        RequestRecord record = query(url);
        if (record != null) {
            record.responseTime = time;
            save(record);
        }
    }

    /**
     * 保存一份成功的响应数据, 响应时间取当前服务器时间
     */
    public void setResponseData(String url, Object response) {
        RequestRecord record = queryOrCreate(url);
        record.responseBody = JSON.toJSONString(response);
        record.responseTime = DateUtils.getCurrentServerTime();
        record.state = 1;
        save(record);
    }

    /**
     * 把保存的请求体和响应体按给定类型解析; 没有记录时为 null
     */
    public <Q, R> CacheEntry<Q, R> getEntry(String url, TypeReference<Q> requestType, TypeReference<R> responseType) {
        RequestRecord record = query(url);
        if (record == null) {
            return null;
        }
        CacheEntry<Q, R> entry = new CacheEntry<>();
        try {
            if (!TextUtils.isEmpty(record.requestBody)) {
                entry.requestData = JSON.parseObject(record.requestBody, requestType);
            }
            if (!TextUtils.isEmpty(record.responseBody)) {
                entry.responseData = JSON.parseObject(record.responseBody, responseType);
            }
        } catch (Exception e) {
            return null;
        }
        entry.responseTime = record.responseTime;
        return entry;
    }
}
