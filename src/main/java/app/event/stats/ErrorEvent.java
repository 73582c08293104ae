/*
 * Analytics event for an exception: "message" holds e.toString(), the class name plus message, and
 * becomes "null" when e is null; the uuid goes under "rid".
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class ErrorEvent extends BaseEvent2 {
    public static final String TAG10 = "h";

    public ErrorEvent(String uuid,Exception e) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("message", "" + e);
            setParams(params);
        } catch (Throwable e1) {
            AnalyticsUtils.logError(TAG10, e1);
        }
    }

    @Override
    public String getEventId() {
        return "1044";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
