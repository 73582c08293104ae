/*
 * Analytics event sent by EventReporter.reportStart, recording the newly generated id together
 * with the caller's rid, each converted to a string; failures while building the params are logged
 * under TAG9.
 */
package app.event.stats;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成uuid
 */
public class UuidEvent extends BaseEvent2 {

    public static final String TAG9 = "g";

    public UuidEvent(String uuid,String rid) {
        try {
            Map params = new HashMap();
            params.put("rid", "" + uuid);
            params.put("UUID", "" + rid);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG9, e);
        }
    }

    @Override
    public String getEventId() {
        return "1010";
    }

    @Override
    public String getGroupId() {
        return "1004";
    }
}
