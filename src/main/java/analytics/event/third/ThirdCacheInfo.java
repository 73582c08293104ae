/*
 * Records one cache fill as a mutable object: identity fields are set at construction, and counts
 * and fill details are set as the fill proceeds. ThirdFetchEvent and ThirdRequestEvent read it
 * through the getters to build their params.
 */
package analytics.event.third;

public class ThirdCacheInfo {
    public String mt;
    public String cacheName;
    public String fillType;
    public String fillTime;
    /**
     * -1 means "not yet set", and it stays -1 in ThirdRequestEvent params if setFetchCount is
     * never called.
     */
    public int requestCount = -1;
    public int expectCount;
    public int fetchCount;
    public int receiveCount;
    public int blackListHits;
    public int validCount;

    public ThirdCacheInfo(String mt, String cacheName, int expectCount) {
        this.mt = mt;
        this.cacheName = cacheName;
        this.expectCount = expectCount;
    }

    public String getMt() {
        return mt;
    }

    public String getCacheName() {
        return cacheName;
    }

    public void setFillType(String fillType) {
        this.fillType = fillType;
    }

    public void setFillTime(String time) {
        this.fillTime = time;
    }

    /**
     * The first count set is also kept as the request count.
     */
    public void setFetchCount(int count) {
        // Only the first call made while requestCount is unset records it; for example,
        // setFetchCount(5) then setFetchCount(3) leaves requestCount at 5 and fetchCount at 3. A
        // first call with -1 leaves it unset, so the next call records it instead.
        if (requestCount == -1) {
            this.requestCount = count;
        }
        fetchCount = count;
    }

    public void setReceiveCount(int count) {
        receiveCount = count;
    }

    public void setValidCount(int count) {
        validCount = count;
    }

    public void setBlackListHits(int count) {
        blackListHits = count;
    }

    /**
     * Null until setFillType is called, and events then render it as "null".
     */
    public String getFillType() {
        return fillType;
    }

    public String getFillTime() {
        return fillTime;
    }

    public int getExpectCount() {
        return expectCount;
    }

    public int getFetchCount() {
        return fetchCount;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public int getValidCount() {
        return validCount;
    }

    public int getBlackListHits() {
        return blackListHits;
    }

    public int getRequestCount() {
        return requestCount;
    }

}
