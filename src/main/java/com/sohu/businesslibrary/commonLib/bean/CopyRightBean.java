package com.sohu.businesslibrary.commonLib.bean;

public class CopyRightBean {
    private String copyright;
    private String recordNo;
    private String recordUrl;

    public String getCopyright() {
        return copyright;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public String getRecordUrl() {
        return recordUrl;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public void setRecordUrl(String recordUrl) {
        this.recordUrl = recordUrl;
    }
}
