/*
 * Static entry points that build a deep-link allow or refuse event for a uuid and pass it to the
 * AnalyticsTracker singleton; anything thrown while building or tracking is logged under TAG and
 * never reaches the caller.
 */
package app.event.jump;

import analytics.tracker.AnalyticsTracker;
import analytics.tracker.AnalyticsUtils;

/**
 * 深度链
 */
public class JumpEvent {

    public static final String TAG = "JumpEvent";

    /**
     * 同意
     */
    public static void sendAllow(String uuid){
        try{
            AnalyticsTracker.getInstance().track(new DeeplinkAllowEvent(uuid));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }

    /**
     * 拒绝
     */
    public static void sendRefuse(String uuid){
        try{
            AnalyticsTracker.getInstance().track(new DeeplinkRefuseEvent(uuid));
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG,e);
        }
    }
}
