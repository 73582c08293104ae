/*
 * Plain holder for the per-report values that TrackingParams turns into query pairs, plus the
 * report type appended to the host path. It does no checking of its own, so empty or default
 * values decide which optional pairs are left out.
 */
package com.sohu.scadsdk.mtracking.bean;

import java.util.Map;

public class MReportParams {
    //av为我方添加的“wifi下自动播放”上报数据
    public static final String REPORT_TYPE_AV = "av";
    //v为边看边下上的播放数据
    public static final String REPORT_TYPE_V = "v";

    //tav为联合视频上报数据
    public static final String REPORT_TYPE_UN = "tav";

    //vp为视频播放到25%，50%，75%上报数据
    public static final String REPORT_TYPE_VP = "vp";

    public static final String REPORT_TYPE_C = "c";

    /**
     * itemspaceid, unionid and unionadid go out as itemspaceid, unid and unapid, added as given
     * whenever the params object is passed.
     */
    private String itemspaceid;
    private String unionid;
    private String unionadid;
    /**
     * Appended directly after the host with no separator, normally one of the REPORT_TYPE
     * constants above.
     */
    private String reportType;
    //播放状态
    private int ac = -1;
    //联合视频是否为空
    private boolean isEmpty;


    /**
     * Each entry becomes its own query pair after the fixed fields, without URL encoding.
     */
    private Map<String,String> reportExtras;
    /**
     * Sent as the template pair when non-empty.
     */
    private String adForm;

    //广告播放时间进度的值
    private String vp;

    //点击触发类型
    private String clickType;

    public String getVp() {
        return vp;
    }

    public void setVp(String vp) {
        this.vp = vp;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getItemspaceid() {
        return itemspaceid;
    }

    public void setItemspaceid(String itemspaceid) {
        this.itemspaceid = itemspaceid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUnionadid() {
        return unionadid;
    }

    public void setUnionadid(String unionadid) {
        this.unionadid = unionadid;
    }

    public int getAc() {
        return ac;
    }

    public void setAc(int ac) {
        this.ac = ac;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public Map<String, String> getReportExtras() {
        return reportExtras;
    }

    public void setReportExtras(Map<String, String> reportExtras) {
        this.reportExtras = reportExtras;
    }

    public String getAdForm() {
        return adForm;
    }

    public void setAdForm(String adForm) {
        this.adForm = adForm;
    }
}
