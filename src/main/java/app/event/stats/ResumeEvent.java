/*
 * Analytics event for a resume, carrying only the uuid under "rid"; a null uuid is stored as the
 * text "null", and build failures are logged under TAG12 rather than thrown.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class ResumeEvent extends BaseEvent2 {
    public static final String TAG12 = "j";

    public ResumeEvent(String uuid) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);

            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG12, e);
        }
    }

    @Override
    public String getEventId() {
        return "1011";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
