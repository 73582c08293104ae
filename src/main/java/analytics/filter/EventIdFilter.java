/*
 * Drops events whose aid appears as a substring of a shared, volatile id string, and logs each
 * decision.
 */
package analytics.filter;

import analytics.AnalyticsUtils;
import analytics.event.Event;

public class EventIdFilter extends AbstractEventFilter {
    public static final String tag = "b";
    public static volatile String allowedIds = "";

    public static void setAllowedIds(String ids) {
        // Concatenation stores a null argument as the text "null".
        allowedIds = "" + ids;
    }

    /**
     * Rejects events whose aid occurs in the configured id string.
     */
    @Override
    public boolean isAccepted(Event event) {
        // contains matches substrings; for example, with "1000,1060" an aid of "1000" is rejected
        // while "1001" is accepted.
        boolean result = (event != null && !allowedIds.contains(event.getAid()));
        if (result) {
            AnalyticsUtils.log(tag, "isValid: " + event);
        } else {
            AnalyticsUtils.log(tag, "inValid: " + event);
        }
        return result;
    }
}
