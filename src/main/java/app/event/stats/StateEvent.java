/*
 * Analytics event for a state report: uuid under "rid" and state under "type", the same layout as
 * ActionEvent and TypeEvent but with its own event id; build failures are logged under TAG14.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class StateEvent extends BaseEvent2 {
    public static final String TAG14 = "l";

    public StateEvent(String uuid,String type) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("type", "" + type);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG14, e);
        }
    }

    @Override
    public String getEventId() {
        return "1013";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
