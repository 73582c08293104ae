/*
 * Analytics event with a single uuid parameter, sent under its own fixed event id and the
 * package's shared group id.
 */
package ad.report.event;

import app.analytics.event.BaseEvent2;
import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UuidShowEvent extends BaseEvent2 {

    public static final String TAG = "a";

    public UuidShowEvent(String uuid) {
        try {
            Map<String, String> map = new HashMap<>();
            // Concatenation stores a null uuid as the text null, and any failure is logged under
            // TAG instead of escaping the constructor.
            map.put("uuid", uuid + "");
            setParams(map);
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    @Override
    public String getEventId() {
        return "1073";
    }

    @Override
    public String getGroupId() {
        return "1015";
    }
}
