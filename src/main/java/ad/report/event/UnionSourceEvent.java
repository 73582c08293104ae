/*
 * Analytics event that pairs a uuid with a union source, under a fixed event id in the package's
 * shared group.
 */
package ad.report.event;

import app.analytics.event.BaseEvent2;
import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 联盟源
 */
public class UnionSourceEvent extends BaseEvent2 {

    public static final String TAG = "c";

    public UnionSourceEvent(String uuid, String unionSource) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("uuid", uuid + "");
            // The source is stored unconverted, so a null value stays null, unlike uuid, which
            // becomes the text null.
            map.put("union_source", unionSource);
            setParams(map);
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    @Override
    public String getEventId() {
        return "1095";
    }

    @Override
    public String getGroupId() {
        return "1015";
    }
}
