/*
 * Analytics event for a request's outcome, storing the uuid under "rid" and the success flag under
 * "result" as the string "true" or "false"; errors while building are logged under TAG7.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class ResultEvent extends BaseEvent2 {
    public static final String TAG7 = "d";

    public ResultEvent(String uuid,boolean result) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("result", "" + result);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG7, e);
        }
    }

    @Override
    public String getEventId() {
        return "1015";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
