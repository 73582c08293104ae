/*
 * Analytics event for a type report, with the uuid under "rid" and the type under "type", each
 * turned into a string; any failure building the map is logged under TAG5 rather than thrown.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class TypeEvent extends BaseEvent2 {
    public static final String TAG5 = "b";

    public TypeEvent(String uuid,String type) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("type", "" + type);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG5, e);
        }
    }

    @Override
    public String getEventId() {
        return "1017";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
