/*
 * Adds an action code and an action extension to the common event fields, serializing both on top
 * of the base JSON.
 */
package com.sohu.shdataanalysis.bean.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action事件
 */
public class ActionEventBean  extends BaseEventBean{
    private String acode;
    /**
     * Holds JSON object text that toJson() parses, so it must be a valid JSON object whenever it
     * is non-empty.
     */
    private String aext;

    public String getAcode() {
        return acode;
    }

    public void setAcode(String acode) {
        this.acode = acode;
    }

    public String getAext() {
        return aext;
    }

    public void setAext(String aext) {
        this.aext = aext;
    }

    @Override
    public String toString() {
        return "ActionEventBean{" +
                "vst_ip='" + vstIp + '\'' +
                ", net='" + net + '\'' +
                ", carrier='" + carrier + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", log_time='" + logTime + '\'' +
                ", pv_page_info='" + pvPageInfo + '\'' +
                ", refer_page_info='" + referPageInfo + '\'' +
                ", spm_cnt='" + spmCnt + '\'' +
                ", spm_pre='" + spmPre + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", session_id='" + sessionId + '\'' +
                ", acode='" + acode + '\'' +
                ", aext='" + aext + '\'' +
                '}';
    }

    /**
     * super.toJson() must run first: it replaces the shared json field with a new object holding
     * the base fields, and the action keys are then added to that object. Calling the base
     * afterwards would discard them.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        super.toJson();
        json.put("acode", acode);
        JSONObject ext;
        // Null or empty aext yields an empty object, so aext is always present, at least as {}.
        // Text such as "[1]" or "abc" makes new JSONObject throw JSONException.
        if(aext != null && !TextUtils.isEmpty(aext)){
            ext = new JSONObject(aext);
        }else{
            ext = new JSONObject();
        }
        json.put("aext",ext);
        return json;
    }
}
