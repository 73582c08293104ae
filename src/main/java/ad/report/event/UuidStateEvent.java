/*
 * Analytics event that carries just the uuid, with its own event id and the group id common to
 * this package's events.
 */
package ad.report.event;

import app.analytics.event.BaseEvent2;
import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UuidStateEvent extends BaseEvent2 {

    public static final String TAG = "f";

    public UuidStateEvent(String uuid) {
        try {
            Map<String, String> map = new HashMap<>();
            // A null uuid becomes the text null, and an exception from setParams is caught and
            // logged under TAG.
            map.put("uuid", uuid + "");
            setParams(map);
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    @Override
    public String getEventId() {
        return "1072";
    }

    @Override
    public String getGroupId() {
        return "1015";
    }
}
