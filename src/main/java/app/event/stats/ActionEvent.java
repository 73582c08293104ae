/*
 * Analytics event for a user action, storing the request's uuid under "rid" and the action type
 * under "type"; failures while building are logged under TAG13 rather than thrown.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class ActionEvent extends BaseEvent2 {
    public static final String TAG13 = "k";

    public ActionEvent(String uuid,String type) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("type", "" + type);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG13, e);
        }
    }

    @Override
    public String getEventId() {
        return "1019";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
