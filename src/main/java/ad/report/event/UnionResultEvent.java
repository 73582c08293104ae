/*
 * Analytics event that records a uuid, a boolean result and a union source, sent under its own
 * event id and the group id shared by this package's events.
 */
package ad.report.event;

import app.analytics.event.BaseEvent2;
import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 联盟结果
 */
public class UnionResultEvent extends BaseEvent2 {

    public static final String TAG = "d";

    public UnionResultEvent(String uuid, boolean unionResult, String union_source) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("uuid", uuid + "");
            // Appending to the boolean yields the text true or false.
            map.put("result", unionResult + "");
            map.put("union_source", union_source + "");
            setParams(map);
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    @Override
    public String getEventId() {
        return "1070";
    }

    @Override
    public String getGroupId() {
        return "1015";
    }
}
