/*
 * Represents an exposure event: the base event fields plus an optional exposure page info object,
 * serialized as ev_page_info.
 */
package com.sohu.shdataanalysis.bean.event;

import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 曝光事件
 */

public class EVEventBean extends BaseEventBean{
    private PageInfoBean evPageInfo; // 曝光页pv信息

    /**
     * Relies on super.toJson() to build the shared json object first. ev_page_info is added only
     * when set; otherwise the key is absent.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        super.toJson();
        if(evPageInfo != null) {
            json.put("ev_page_info",evPageInfo.toJson());
        }
        return json;
    }

    public PageInfoBean getEvPageInfo() {
        return evPageInfo;
    }

    public void setEvPageInfo(PageInfoBean evPageInfo) {
        this.evPageInfo = evPageInfo;
    }

    /**
     * Behaves the same as the inherited accessor, reading the base pvPageInfo field.
     */
    @Override
    public PageInfoBean getPvPageInfo() {
        return pvPageInfo;
    }

    @Override
    public void setPvPageInfo(PageInfoBean pvPageInfo) {
        this.pvPageInfo = pvPageInfo;
    }

    /**
     * scm_pre, pv_id and pv_id_pre are not part of this string, though toJson() writes them.
     */
    @Override
    public String toString() {
        return "EVEventBean{" +
                "vst_ip='" + vstIp + '\'' +
                ", net='" + net + '\'' +
                ", carrier='" + carrier + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", log_time='" + logTime + '\'' +
                ", spm_pre='" + spmPre + '\'' +
                ", scm_cnt='" + scmCnt + '\'' +
                ", spm_cnt='" + spmCnt + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", session_id='" + sessionId + '\'' +
                ", ev_page_info=" + evPageInfo +
                ", pv_page_info=" + pvPageInfo +
                ", refer_page_info=" + referPageInfo +
                '}';
    }
}
