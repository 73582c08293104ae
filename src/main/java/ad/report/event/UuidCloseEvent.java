/*
 * Analytics event holding only a uuid parameter, reported with its own event id in the group
 * shared by this package's events.
 */
package ad.report.event;

import app.analytics.event.BaseEvent2;
import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UuidCloseEvent extends BaseEvent2 {

    public static final String TAG = "h";

    public UuidCloseEvent(String uuid) {
        try {
            Map<String, String> map = new HashMap<>();
            // A null uuid is stored as the text null, and an exception here is logged under TAG
            // while construction still completes.
            map.put("uuid", uuid + "");
            setParams(map);
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    @Override
    public String getEventId() {
        return "1075";
    }

    @Override
    public String getGroupId() {
        return "1015";
    }
}
