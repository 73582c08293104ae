/*
 * Fetch event built from a ThirdEventInfo that reports only its mt, cache name, expected count and
 * received count. It shares its group id with ThirdRequestEvent but has its own event id.
 */
package app.analytics.event.third;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class ThirdFetchEvent extends BaseEvent2 {

    public static final String TAG = "ThirdFetchEvent";

    public ThirdFetchEvent(ThirdEventInfo info) {
        try {
            // With a null info the first getter throws, the error is logged and params stay unset.
            Map<String, String> param = new HashMap<>();
            param.put("mt", info.getMt() + "");
            param.put("cacheName", info.getCacheName() + "");
            param.put("expectCount", info.getExpectCount() + "");
            param.put("receiveCount", info.getReceiveCount() + "");
            setParams(param);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }

    @Override
    public String getEventId() {
        return "1061";
    }

    @Override
    public String getGroupId() {
        return "1012";
    }
}
