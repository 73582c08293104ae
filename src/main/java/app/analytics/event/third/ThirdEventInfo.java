/*
 * Mutable holder of counts and labels that ThirdRequestEvent and ThirdFetchEvent copy into their
 * parameters. It is built with its mt, cache name and expected count, and the other values are
 * filled in through setters before an event is made from it.
 */
package app.analytics.event.third;

public class ThirdEventInfo {
    
    /**
     * -1 marks that no fetch count has been recorded yet, so if setFetchCount() is never called
     * the request event reports "-1".
     */
    public int requestCount = -1;
    public int fetchCount;
    public int expectCount;
    public int receiveCount;
    public int validCount;
    public int blackListHit;
    public String fillType;
    public String cacheName;
    public String mt;
    public String fillTime;

    public ThirdEventInfo(String mt, String cacheName, int expectCount) {
        this.mt = mt;
        this.cacheName = cacheName;
        this.expectCount = expectCount;
    }

    public int getBlackListHit() {
        return blackListHit;
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setFetchCount(int fetchCount) {
        // Only the first call fixes requestCount, and later calls update fetchCount alone. For
        // example, setFetchCount(3) followed by setFetchCount(5) leaves requestCount at 3 and
        // fetchCount at 5.
        if (requestCount == -1) {
            requestCount = fetchCount;
        }
        this.fetchCount = fetchCount;
    }

    public int getExpectCount() {
        return expectCount;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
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

    public int getFetchCount() {
        return fetchCount;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public int getValidCount() {
        return validCount;
    }

    public void setBlackListHit(int blackListHit) {
        this.blackListHit = blackListHit;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getFillTime() {
        return fillTime;
    }

    public void setFillTime(String fillTime) {
        this.fillTime = fillTime;
    }

    public void setFillType(String fillType) {
        this.fillType = fillType;
    }
}
