/*
 * Analytics event noting whether a result was null: the uuid goes under "rid" and the flag under
 * "isNull" as "true" or "false", with the same group id as the other stats events.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class NullCheckEvent extends BaseEvent2 {
    public static final String TAG8 = "f";

    public NullCheckEvent(String uuid,boolean isNull) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("isNull", "" + isNull);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG8, e);
        }
    }

    @Override
    public String getEventId() {
        return "1012";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
