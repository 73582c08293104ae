/*
 * Turns a batch of cached tracking records into one upload payload string. Each method starts from
 * the common parameters of CommonBean and adds the device data under device_info. It then parses
 * every cached record's event info string as a JSON object and collects them in an array under a
 * key for its kind of data: exp_info, action_info or pv_modules. The version variant also copies a
 * record's app version into the top-level object.
 */
package com.sohu.shdataanalysis.utils;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonBean;
import com.sohu.shdataanalysis.bean.DeviceBean;
import com.sohu.shdataanalysis.bean.SQLiteBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传数据拼接工具类
 */
public class ReportJsonUtils {
    /**
     * 将存储在内部数据库中的曝光打点数据与公参整合成json字符串
     * @param cacheList 缓存的打点数据
     * @return json字符串，列表为空时返回空串
     */
     public static String buildExpInfoJson(List<SQLiteBean> cacheList) {
        // Any JSONException, including one from a single entry whose stored text is not a valid
        // JSON object, drops the whole batch and the method returns the empty string rather than a
        // partial payload.
        String result = "";
        if(cacheList == null || cacheList.size() == 0) return result;
        try{
            CommonBean commonBean = CommonBean.create();
            JSONObject commonJson = commonBean.toJson();
            commonJson.put("device_info", DeviceBean.create().toJson());
            JSONArray actionInfoJsonArray  = new JSONArray();
            // Records keep their list order in the array; with three cached rows the exp_info
            // array holds three objects in that order.
            for(int i=0;i<cacheList.size();i++){
                String eventInfo = cacheList.get(i).getEventInfo();
                JSONObject eventInfoJsonObject = new JSONObject(eventInfo);
                actionInfoJsonArray.put(eventInfoJsonObject);
            }
            commonJson.put("exp_info", actionInfoJsonArray);

            result = commonJson.toString();
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拼接动作打点数据（拼接多条动作数据）
     *
     * @param cacheList 缓存的打点数据
     * @return json字符串，列表为空时返回空串
     */
    public static String buildActionInfoJson(List<SQLiteBean> cacheList) {
        // An empty result here means either a null or empty list, or a JSONException on any entry.
        String result = "";
        if (cacheList == null || cacheList.size() == 0) return result;
        try {
            CommonBean commonBean = CommonBean.create();
            JSONObject commonJson = commonBean.toJson();
            commonJson.put("device_info", DeviceBean.create().toJson());
            JSONArray actionInfoJsonArray = new JSONArray();
            for (int i = 0; i < cacheList.size(); i++) {
                String eventInfo = cacheList.get(i).getEventInfo();
                JSONObject eventInfoJsonObject = new JSONObject(eventInfo);
                actionInfoJsonArray.put(eventInfoJsonObject);
            }
            commonJson.put("action_info", actionInfoJsonArray);

            result = commonJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拼接PageView打点数据（拼接多条PV数据）
     *
     * @param cacheList 内部存储的JSON数组（json字符串个数）
     * @return json字符串，列表为空时返回空串
     */
    public static String buildPvModulesJson(List<SQLiteBean> cacheList) {
        String result = "";
        // A null or empty list returns before CommonBean and DeviceBean are created, so nothing is
        // built for an empty batch.
        if (cacheList == null || cacheList.size() == 0) return result;
        try {
            CommonBean commonBean = CommonBean.create();
            JSONObject commonJson = commonBean.toJson();
            commonJson.put("device_info", DeviceBean.create().toJson());
            JSONArray eventJsonArray = new JSONArray();

            for (int i = 0; i < cacheList.size(); i++) {
                String pvValue = cacheList.get(i).getEventInfo();
                JSONObject pvInfoJsonObject = new JSONObject(pvValue);
                eventJsonArray.put(pvInfoJsonObject);
            }
            // The page-view objects go under pv_modules; otherwise the payload matches the other
            // builders.
            commonJson.put("pv_modules", eventJsonArray);

            result = commonJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拼接动作打点数据（拼接多条动作数据），并带上app版本
     *
     * @param cacheList 缓存的打点数据
     * @return json字符串，列表为空时返回空串
     */
    public static String buildActionInfoWithVersionJson(List<SQLiteBean> cacheList) {
        String result = "";
        if (cacheList == null || cacheList.size() == 0) return result;
        try {
            CommonBean commonBean = CommonBean.create();
            JSONObject commonJson = commonBean.toJson();
            commonJson.put("device_info", DeviceBean.create().toJson());

            JSONArray eventJsonArray = new JSONArray();
            for (int i = 0; i < cacheList.size(); i++) {
                // Unlike the other builders, each row is read as a bean first because both its app
                // version and its event info are needed.
                SQLiteBean sqLiteBean = cacheList.get(i);

                // app_version全局只有一条，非空时覆盖
                if (!TextUtils.isEmpty(sqLiteBean.getAppVersion())) {
                    // Each non-empty version overwrites the previous one, so rows with versions
                    // "1.0", "", "2.0" leave app_version as "2.0", the last non-empty value in
                    // list order.
                    commonJson.put("app_version", sqLiteBean.getAppVersion());
                }

                String eventInfo = sqLiteBean.getEventInfo();
                JSONObject eventInfoJsonObject = new JSONObject(eventInfo);
                eventJsonArray.put(eventInfoJsonObject);
            }
            commonJson.put("action_info", eventJsonArray);

            result = commonJson.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
