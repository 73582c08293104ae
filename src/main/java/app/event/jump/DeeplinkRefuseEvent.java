/*
 * Analytics event for a user refusing a deep link, carrying the uuid as its one parameter under
 * fixed event and group ids.
 */
package app.event.jump;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

/**
 *  用户拒绝深度链
 */
public class DeeplinkRefuseEvent extends BaseEvent2{
      public String TAG3="JumpDeeplinkRefuseEvent";

    public DeeplinkRefuseEvent(String uuid){
        try {
            Map params = new HashMap();
            // Concatenating with "" stores the text "null" for a null uuid instead of failing.
            params.put("uuid",""+uuid);
            setParams(params);
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG3,e);
        }
    }
    @Override
    public String getEventId() {
        return "1127";
    }

    @Override
    public String getGroupId() {
        return "1029";
    }
}
