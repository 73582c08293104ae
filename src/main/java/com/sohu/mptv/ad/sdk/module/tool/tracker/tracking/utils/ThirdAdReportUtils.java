/*
 * Serializes report entities into a JSON array of objects, each with a "title" and a "url" array.
 * A null list throws inside the try and returns "[]", and an empty list gives "[]" through normal
 * flow.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils;

import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThirdAdReportUtils {
    public static final String TAG = "ThirdAdReportUtils";

    public static String convertToString(List<ThirdAdReportEntity> adReportUrlList) {
        try {
            JSONArray items = new JSONArray();
            for (ThirdAdReportEntity entity : adReportUrlList) {
                LogUtil.i(TAG, "entity = " + entity);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("title", entity.getTitle());
                JSONArray jUrls = new JSONArray();
                // When CollectionUtils.isEmpty reports the URL list empty, "url" is still written
                // as an empty array rather than left out.
                if (!CollectionUtils.isEmpty(entity.getUrl())) {
                    for (String url : entity.getUrl()) {
                        jUrls.put(url);
                    }
                }
                jsonObject.put("url", jUrls);
                LogUtil.i(TAG, "jsonObject = " + jsonObject.toString());
                items.put(jsonObject);
            }

            return items.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "[]";
    }
}
