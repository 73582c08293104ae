/*
 * Drops any event whose id appears in a process-wide blacklist string, which can be replaced from
 * any thread at any time.
 */
package app.analytics.filter;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

public class BlacklistFilter extends EventFilter {

    public static final String TAG = "b";

    // 禁止上报的事件黑名单
    public static volatile String blacklist = "";

    public static void setBlacklist(String blacklist) {
        BlacklistFilter.blacklist = blacklist + "";
    }

    @Override
    public boolean isValid(BaseEvent2 event) {
        boolean valid = false;

        // This is a substring test on the whole string: with the blacklist "1000,1061", events
        // 1000 and 1061 are rejected, and a null event is always rejected.
        if (event != null && !blacklist.contains(event.getEventId())) {
            valid = true;
        }

        if (valid) {
            AnalyticsUtils.logDebug(TAG, "isValid: " + event);
        } else {
            AnalyticsUtils.logDebug(TAG, "inValid: " + event);
        }

        return valid;
    }
}
