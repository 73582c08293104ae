/*
 * Reports one upload attempt as an event: the count of records to send, the count sent and an
 * error text, under aid and gid 1000.
 */
package analytics.event;

import analytics.AnalyticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UploadEvent extends Event {
    public final static String tag = "a";

    public UploadEvent(int numberToUpload, int numberUploaded, String error) {
        super();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("number_to_upload", "" + numberToUpload);
            params.put("number_uploaded", "" + numberUploaded);
            // A null error becomes the string "null" through concatenation.
            params.put("error", "" + error);
            setParams(params);
        } catch (Throwable e) {
            AnalyticsUtils.logError(tag, e);
        }
    }

    @Override
    public String getAid() {
        return "1000";
    }

    @Override
    public String getGid() {
        return "1000";
    }
}
