/*
 * Analytics event that reports how many items were to be uploaded, how many were uploaded and an
 * error text, under a fixed event and group id.
 */
package app.analytics.event;

import analytics.tracker.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadResultEvent extends BaseEvent2 {

    public static final String TAG = "a";

    public UploadResultEvent(int numberToUpload, int numberUploaded, String error) {
        try {
            Map<String, String> param = new HashMap<>();
            param.put("number_to_upload", numberToUpload + "");
            param.put("number_uploaded", numberUploaded + "");
            // A null error is stored as the text "null" because of the string concatenation.
            param.put("error", error + "");
            setParams(param);
        } catch (Throwable e) {
            AnalyticsUtils.logError(TAG, e);
        }
    }

    @Override
    public String getEventId() {
        return "1000";
    }

    @Override
    public String getGroupId() {
        return "1000";
    }
}
