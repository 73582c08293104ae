/*
 * Carries one block of channels: its block name, scm and spm strings, a time stamp string and the
 * list of ChannelBean entries. It only stores and returns what is set, with no checks.
 */
package com.sohu.businesslibrary.commonLib.bean;

import java.util.List;

public class ChannelListBean {
    private String            blockName;
    private String            scm;
    private String            spm;
    private String timeStamp;
    /**
     * Holds the list reference as given; it is null until setContent is called, and getContent
     * returns that same reference.
     */
    private List<ChannelBean> content;

    public String getBlockName() {
        return blockName;
    }

    public List<ChannelBean> getContent() {
        return content;
    }

    public String getScm() {
        return scm;
    }

    public String getSpm() {
        return spm;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setContent(List<ChannelBean> content) {
        this.content = content;
    }

    public void setScm(String scm) {
        this.scm = scm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
