/*
 * Analytics event for a timeout, storing the uuid under "rid" and the timeout value under
 * "timeout" as decimal text, so 3000 becomes "3000"; build failures are logged under TAG4.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class TimeoutEvent extends BaseEvent2 {
    public static final String TAG4 = "a";

    public TimeoutEvent(String uuid,long timeout) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("timeout", "" + timeout);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG4, e);
        }
    }

    @Override
    public String getEventId() {
        return "1018";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
