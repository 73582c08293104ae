/*
 * Holds bookkeeping for one cached ad: when it was requested, its code, priority, holder tag and
 * request ID, plus a random UUID per instance and a creative ID and source that are set afterwards
 * through setters. NULL is a shared placeholder built with zero request time and priority 1000.
 */
package com.sohu.mptv.ad.sdk.module.control.cache;

import java.util.UUID;

/**
 * 广告缓存数据
 */

public class CacheMetaData {
    /**
     * 空数据
     */
    public static final CacheMetaData NULL = new CacheMetaData(0, "", 1000,
            "", "");
    /**
     * 唯一索引
     */
    public final UUID uuid = UUID.randomUUID();
    /**
     * creative_id
     */
    public String creativeId = "";
    /**
     * 广告源
     */
    public String source = "";
    /**
     * 广告请求时间
     */
    public long requestTime;
    /**
     * ad code
     */
    public String code;
    /**
     * 优先级
     */
    public int priority;
    /**
     * 广告位标志
     */
    public String holderTag;

    /**
     * Fixed at construction; the constructor prefixes an empty string, so a null argument is
     * stored as the text "null" instead of a null reference.
     */
    public final String requestId;

    public CacheMetaData(long requestTime, String code, int priority, String holderTag, String requestId) {
        this.requestTime = requestTime;
        this.code = code;
        this.priority = priority;
        this.holderTag = holderTag;
        this.requestId = "" + requestId;
    }

    public String getCode() {
        return code;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getHolderTag() {
        return holderTag;
    }

    public int getPriority() {
        return priority;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public String getSource() {
        return source;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    /**
     * Same concatenation as requestId: a null source becomes "null", so this setter never stores
     * null.
     */
    public void setSource(String source) {
        this.source = source + "";
    }

    /**
     * Leaves out uuid, creativeId, source and requestId.
     */
    @Override
    public String toString() {
        return "CacheMetaData{" +
                "requestTime=" + requestTime +
                ", code='" + code + '\'' +
                ", priority=" + priority +
                ", holderTag='" + holderTag + '\'' +
                '}';
    }
}
