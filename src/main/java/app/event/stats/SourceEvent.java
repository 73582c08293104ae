/*
 * Analytics event naming the source passed in, with the uuid under "rid" and the source under
 * "type"; both are concatenated to strings, so nulls become "null", and failures are logged under
 * TAG6.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

public class SourceEvent extends BaseEvent2 {
    public static final String TAG6 = "c";

    public SourceEvent(String uuid, String type) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("type", "" + type);

            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG6, e);
        }
    }

    @Override
    public String getEventId() {
        return "1014";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
