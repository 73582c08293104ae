/*
 * Analytics event for a pause, carrying only the uuid under "rid"; a null uuid is stored as the
 * text "null", and build failures are logged under TAG11 rather than thrown.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class PauseEvent extends BaseEvent2 {
    public static final String TAG11 = "i";

    public PauseEvent(String uuid) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG11, e);
        }
    }

    @Override
    public String getEventId() {
        return "1046";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
