/*
 * Represents a page-view event with no fields of its own; its JSON is exactly what
 * BaseEventBean.toJson() builds.
 */
package com.sohu.shdataanalysis.bean.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览页面事件
 */
public class PVEventBean extends BaseEventBean {
    /**
     * Returns the base result unchanged, which is the new object that call stores in the shared
     * json field.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson();
    }

    @Override
    public String toString() {
        return "PVEventBean{" +
                "session_id='" + sessionId + '\'' +
                ", vst_ip='" + vstIp + '\'' +
                ", net='" + net + '\'' +
                ", carrier='" + carrier + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", log_time='" + logTime + '\'' +
                ", pv_page_info=" + pvPageInfo +
                ", refer_page_info=" + referPageInfo +
                ", spm_cnt='" + spmCnt + '\'' +
                ", spm_pre='" + spmPre + '\'' +
                ", scm_pre='" + scmPre + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                '}';
    }
}
