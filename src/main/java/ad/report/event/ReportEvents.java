/*
 * Static entry points that each build one analytics event from their arguments and pass it to the
 * shared AnalyticsTracker instance. Every method wraps both the event construction and the
 * tracking in a catch of Throwable, logs the failure under TAG and returns normally, so a
 * reporting failure never reaches the caller.
 */
package ad.report.event;

import analytics.tracker.AnalyticsTracker;
import analytics.tracker.AnalyticsUtils;

public class ReportEvents {

    public static final String TAG = "b";

    /**
     * UnionIdEvent stores units as the union_id parameter and montiorUnions as union_source.
     */
    public static void reportUnionId(String uuid, String units, String montiorUnions) {
        try {
            AnalyticsTracker.getInstance().track(new UnionIdEvent(uuid, units, montiorUnions));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }

    public static void reportUuidState(String uuid) {
        try {
            AnalyticsTracker.getInstance().track(new UuidStateEvent(uuid));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }

    public static void reportUuidTap(String uuid) {
        try {
            AnalyticsTracker.getInstance().track(new UuidTapEvent(uuid));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }

    public static void reportUuidClose(String uuid) {
        try {
            AnalyticsTracker.getInstance().track(new UuidCloseEvent(uuid));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }

    /**
     * The boolean reaches the event's result parameter as the text true or false.
     */
    public static void reportUnionResult(String uuid, boolean result, String union_source) {
        try {
            AnalyticsTracker.getInstance().track(new UnionResultEvent(uuid, result, union_source));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }

    /**
     * Unlike the other reporters' string arguments, unionSource is stored without conversion, so a
     * null source stays null.
     */
    public static void reportUnionSource(String uuid, String unionSource) {
        try {
            AnalyticsTracker.getInstance().track(new UnionSourceEvent(uuid, unionSource));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }

    public static void reportUuidShow(String uuid) {
        try {
            AnalyticsTracker.getInstance().track(new UuidShowEvent(uuid));
        } catch (Throwable throwable) {
            AnalyticsUtils.logError(TAG, throwable);
        }
    }

}
