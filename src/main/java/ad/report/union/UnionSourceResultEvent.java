/*
 * Analytics event carrying a uuid, a union source and a boolean result, in the same group id as
 * UnionIdSourceEvent.
 */
package ad.report.union;

import app.analytics.event.BaseEvent2;
import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UnionSourceResultEvent extends BaseEvent2 {

    public static final String TAG = "b";

    public UnionSourceResultEvent(String uuid, String unionSource, boolean result) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("uuid", uuid);
            map.put("union_source", unionSource);
            // String.valueOf gives true or false, while uuid and unionSource are stored
            // unconverted and may be null.
            map.put("result", String.valueOf(result));
            setParams(map);
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    @Override
    public String getEventId() {
        return "1094";
    }

    @Override
    public String getGroupId() {
        return "1020";
    }
}
