/*
 * Analytics event for an ad click. It copies the uuid, title, url, adv, creative, request and
 * union identifiers into string parameters under one fixed id, used as both event id and group id.
 */
package app.analytics.event.third;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdClickEvent extends BaseEvent2 {

    public static final String TAG = "e";

    public AdClickEvent(UUID uuid,
                        String title,
                        String url,
                        String adv,
                        String creativeId,
                        String reqId,
                        String unionId,
                        String unionSource) {
        try {
            // Each value is concatenated with an empty string, so a null argument is recorded as
            // the text "null" rather than left out. If building the map fails, the error is logged
            // and params stay unset, which serializes as an empty param object.
            Map<String, String> param = new HashMap<>();
            param.put("uuid", uuid + "");
            param.put("title", title + "");
            param.put("url", url + "");
            param.put("adv", adv + "");
            param.put("creative_id", creativeId + "");
            param.put("reqid", reqId + "");
            param.put("union_id", unionId + "");
            param.put("union_source", unionSource + "");

            setParams(param);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }

    @Override
    public String getEventId() {
        return "1001";
    }

    @Override
    public String getGroupId() {
        return "1001";
    }
}
