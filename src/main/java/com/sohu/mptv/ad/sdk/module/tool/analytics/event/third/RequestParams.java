/*
 * Mutable holder of counts and fill details for one third-party request. The caller fills it, and
 * ThirdRequestEvent and ThirdFetchEvent read it when they build their parameter maps. Counts start
 * at zero and strings at null until they are set.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.event.third;

public class RequestParams {

    public String mt;
    public String cacheName;
    public int requestCount;
    public int requestTimes = -1;// 首次设置的请求数，-1表示尚未设置
    public int expectedCount;
    public int receiveCount;
    public int validCount;
    public int blackListHit;
    public String fillType;
    public String fillTime;


    public RequestParams(String mt, String cacheName, int expectedCount) {
        this.mt = mt;
        this.cacheName = cacheName;
        this.expectedCount = expectedCount;
    }

    public int getBlackListHit() {
        return blackListHit;
    }

    public String getCacheName() {
        return cacheName;
    }

    public int getExpectedCount() {
        return expectedCount;
    }

    public String getFillTime() {
        return fillTime;
    }

    public String getFillType() {
        return fillType;
    }

    public String getMt() {
        return mt;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getRequestTimes() {
        return requestTimes;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setBlackListHit(int blackListHit) {
        this.blackListHit = blackListHit;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public void setFillType(String fillType) {
        this.fillType = fillType;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    /**
     * Only the first call records requestTimes; later calls change requestCount alone. For
     * example, setRequestCount(3) then setRequestCount(1) leaves requestTimes 3 and requestCount
     * 1. Assigning the public fields directly skips this rule.
     */
    public void setRequestCount(int requestCount) {
        if (this.requestTimes == -1) {
            this.requestTimes = requestCount;
        }
        this.requestCount = requestCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }
}
