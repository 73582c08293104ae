/*
 * Analytics event that carries a uuid, a union id and a union source as string parameters, sent
 * under its own fixed event id and the group id used by every event class in this package.
 */
package ad.report.event;

import app.analytics.event.BaseEvent2;
import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UnionIdEvent extends BaseEvent2 {

    public static final String TAG = "e";

    public UnionIdEvent(String uuid, String union_id, String montiorUnions) {
        try {
            Map<String, String> map = new HashMap<>();
            // String concatenation turns a null argument into the text null rather than storing a
            // null value.
            map.put("uuid", uuid + "");
            map.put("union_id", union_id + "");
            map.put("union_source", montiorUnions + "");
            setParams(map);
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    @Override
    public String getEventId() {
        return "1069";
    }

    @Override
    public String getGroupId() {
        return "1015";
    }
}
