/*
 * Analytics event with uuid, union id and union source parameters. It uses the same group id as
 * UnionSourceResultEvent, which differs from the group id used by the events in ad.report.event.
 */
package ad.report.union;

import ad.report.event.UuidCloseEvent;
import app.analytics.event.BaseEvent2;
import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UnionIdSourceEvent extends BaseEvent2 {

    public static final String TAG = UuidCloseEvent.class.getSimpleName();

    public UnionIdSourceEvent(String uuid, String unionId, String unionSource) {
        try {
            Map<String, String> map = new HashMap<>();
            // Values are stored as given with no string conversion, so null arguments stay null in
            // the map.
            map.put("uuid", uuid);
            map.put("union_id", unionId);
            map.put("union_source", unionSource);
            setParams(map);
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    @Override
    public String getEventId() {
        return "1093";
    }

    @Override
    public String getGroupId() {
        return "1020";
    }
}
