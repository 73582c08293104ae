/*
 * Carries a banner response: two string values, scm and spm, kept with a list of UserBannerBean
 * entries, each read and written through plain accessors that do no checks.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class GetUserBannerBean {

    private String scm;
    private String spm;
    /**
     * The list is stored and returned as the same reference, so it stays null until set and
     * callers share one instance.
     */
    private List<UserBannerBean> content;

    public String getScm() {
        return scm;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public List<UserBannerBean> getContent() {
        return content;
    }

    public void setContent(List<UserBannerBean> content) {
        this.content = content;
    }

}
