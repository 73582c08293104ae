/*
 * Builds an event for a cache fetch from a ThirdCacheInfo's identity, expected count and received
 * count, under aid 1061 and the gid 1012 it shares with ThirdRequestEvent.
 */
package analytics.event.third;

import analytics.AnalyticsUtils;
import analytics.event.Event;

import java.util.HashMap;
import java.util.Map;

public class ThirdFetchEvent extends Event {
    public static final String tag2 = "ThirdFetchEvent";

    public ThirdFetchEvent(ThirdCacheInfo info){
        // A null info throws here; the error is logged and params stay null, so the JSON carries
        // an empty param object.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("mt", "" + info.getMt());
            params.put("cacheName", "" + info.getCacheName());
            params.put("expectCount", "" + info.getExpectCount());
            params.put("receiveCount", "" + info.getReceiveCount());
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(tag2, e);
        }
    }

    @Override
    public String getAid() {
        return "1061";
    }

    @Override
    public String getGid() {
        return "1012";
    }
}
