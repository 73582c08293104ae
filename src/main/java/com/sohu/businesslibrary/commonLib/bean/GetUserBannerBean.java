/*
 * Holds a user banner reply: the banner content list together with two tracking strings. It has
 * plain getters and setters only.
 */
package com.sohu.businesslibrary.commonLib.bean;

import java.util.List;

public class GetUserBannerBean {

    /**
     * Stays null until set. The scm and spm strings are carried alongside it unchanged.
     */
    private List<UserBannerBean> content;
    private String scm;
    private String spm;

    public List<UserBannerBean> getContent() {
        return content;
    }

    public String getScm() {
        return scm;
    }

    public String getSpm() {
        return spm;
    }

    public void setContent(List<UserBannerBean> content) {
        this.content = content;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }
}
