/*
 * Analytics event for a user allowing a deep link, carrying the uuid as its one parameter under
 * fixed event and group ids.
 */
package app.event.jump;

import analytics.tracker.AnalyticsUtils;
import app.analytics.event.BaseEvent2;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户同意深度链
 */
public class DeeplinkAllowEvent extends BaseEvent2{
    public String TAG2="JumpDeeplinkAllowEvent";

    public DeeplinkAllowEvent(String uuid){
        try {
            Map params = new HashMap();
            // Concatenating with "" stores the text "null" for a null uuid instead of failing.
            params.put("uuid",""+uuid);
            setParams(params);
        }catch (Throwable e){
            AnalyticsUtils.logError(TAG2,e);
        }
    }
    @Override
    public String getEventId() {
        return "1126";
    }

    @Override
    public String getGroupId() {
        return "1029";
    }
}
