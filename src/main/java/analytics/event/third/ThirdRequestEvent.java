/*
 * Builds an event for a cache request by copying all the counts and fill details of a
 * ThirdCacheInfo into params, under aid 1060 and gid 1012. It must be built after the info's
 * setters have run, because values are copied at construction and later changes to the info are
 * not reflected.
 */
package analytics.event.third;

import analytics.AnalyticsUtils;
import analytics.event.Event;

import java.util.HashMap;
import java.util.Map;

public class ThirdRequestEvent extends Event {
    public static final String tag3 = "ThirdRequestEvent";

    public ThirdRequestEvent(ThirdCacheInfo info){
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mt", "" + info.getMt());
            params.put("cacheName", "" + info.getCacheName());
            // Reads -1 when setFetchCount was never called on the info.
            params.put("requestCount", "" + info.getRequestCount());
            params.put("expectCount", "" + info.getExpectCount());
            params.put("receiveCount", "" + info.getReceiveCount());
            params.put("validCount", "" + info.getValidCount());
            // The key is the singular "blackListHit" although the getter name is plural, so
            // readers of the JSON must use this exact key.
            params.put("blackListHit", "" + info.getBlackListHits());
            params.put("fillType", "" + info.getFillType());
            params.put("fillTime", "" + info.getFillTime());
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(tag3, e);
        }
    }
    @Override
    public String getAid() {
        return "1060";
    }

    @Override
    public String getGid() {
        return "1012";
    }
}
