/*
 * Static helpers that create this package's union events and pass them to the shared
 * AnalyticsTracker, logging any Throwable under TAG instead of rethrowing it.
 */
package ad.report.union;

import analytics.tracker.AnalyticsTracker;
import analytics.tracker.AnalyticsUtils;

public class UnionReporter {
    public static final String TAG = "a";

    public static void reportUnionIdSource(String uuid, String unionId, String unionSource) {
        try {
            AnalyticsTracker.getInstance().track(new UnionIdSourceEvent(uuid, unionId, unionSource));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


    /**
     * Here unionSource comes before the boolean result, and the result is sent as the text true or
     * false.
     */
    public static void reportUnionSourceResult(String uuid, String unionSource, boolean result) {
        try {
            AnalyticsTracker.getInstance().track(new UnionSourceResultEvent(uuid, unionSource, result));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }


}
