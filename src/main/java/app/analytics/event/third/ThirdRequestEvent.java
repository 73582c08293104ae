/*
 * Request event that copies all nine reported fields of a ThirdEventInfo into string parameters.
 * It shares its group id with ThirdFetchEvent under its own event id.
 */
package app.analytics.event.third;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class ThirdRequestEvent extends BaseEvent2 {

    public static final String TAG = "ThirdRequestEvent";
    
    public ThirdRequestEvent(ThirdEventInfo info) {
        try {
            // Values are copied when the event is built, so later changes to the info do not reach
            // it. Unset strings appear as "null" and an unset requestCount as "-1".
            Map<String, String> param = new HashMap<>();
            
            param.put("mt", info.getMt() + "");
            param.put("cacheName", info.getCacheName() + "");
            param.put("requestCount", info.getRequestCount() + "");
            param.put("expectCount", info.getExpectCount() + "");
            param.put("receiveCount", info.getReceiveCount() + "");
            param.put("validCount", info.getValidCount() + "");
            param.put("blackListHit", info.getBlackListHit() + "");
            param.put("fillType", info.getFillType() + "");
            param.put("fillTime", info.getFillTime() + "");

            setParams(param);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }

    @Override
    public String getEventId() {
        return "1060";
    }

    @Override
    public String getGroupId() {
        return "1012";
    }
}
