package app.analytics.event;

import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Which material a reward video or splash showed: "1" Toutiao, "2" HX, "3" Toutiao splash,
 * "4" the fallback, "5" Sigmob.
 */
public class AnalyticsEvent extends BaseEvent2 {
    public static final String TAG = "a";

    public AnalyticsEvent(String materialFrom) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("material_from", "" + materialFrom);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }

    @Override
    public String getEventId() {
        return "1092";
    }

    @Override
    public String getGroupId() {
        return "1020";
    }
}
