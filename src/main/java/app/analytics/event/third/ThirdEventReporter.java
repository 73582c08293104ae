/*
 * Static helpers that turn fill data into request or fetch events and pass them to the shared
 * tracker. Any failure is logged rather than thrown, so errors never reach the caller.
 */
package app.analytics.event.third;

import analytics.tracker.AnalyticsTracker;
import analytics.tracker.AnalyticsUtils;

public class ThirdEventReporter {
    
    public static final String TAG = "ACMESDK:ThirdEvent";

    public static void reportRequest(ThirdEventInfo eventInfo) {
        try {
            AnalyticsTracker.getInstance().track(new ThirdRequestEvent(eventInfo));
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }

    public static void reportFetch(String mt, String pkgName, int expectCount, int validCount) {
        try {
            ThirdEventInfo eventInfo = new ThirdEventInfo(mt, pkgName, expectCount);
            // The validCount argument is stored as the receive count, because that is the field
            // ThirdFetchEvent reports.
            eventInfo.setReceiveCount(validCount);
            AnalyticsTracker.getInstance().track(new ThirdFetchEvent(eventInfo));
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }
}
