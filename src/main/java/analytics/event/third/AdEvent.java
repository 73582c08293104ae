/*
 * Describes one ad as an event: the constructor copies the ad's uuid, title, url, advertiser,
 * creative, request and union fields into params as strings, and the event reports aid and gid
 * 1001.
 */
package analytics.event.third;

import analytics.AnalyticsUtils;
import analytics.event.Event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AdEvent extends Event {
    public final static String tag4 = "e";

    public AdEvent(UUID uuid, String title, String url, String adv,
                   String creativeId, String reqid, String unionId, String unionSource) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            // Concatenating with "" turns each null argument into the string "null" instead of
            // leaving a null value in the map.
            params.put("uuid", "" + uuid);
            params.put("title", "" + title);
            params.put("url", "" + url);
            params.put("adv", "" + adv);
            params.put("creative_id", "" + creativeId);
            params.put("reqid", "" + reqid);
            params.put("union_id", "" + unionId);
            params.put("union_source", "" + unionSource);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(tag4, e);
        }
    }

    @Override
    public String getAid() {
        return "1001";
    }

    @Override
    public String getGid() {
        return "1001";
    }
}
