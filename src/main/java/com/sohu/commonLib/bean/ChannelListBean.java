/*
 * Holds a block of channels with its name, time stamp, scm and spm, each with a plain getter and
 * setter.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class ChannelListBean{
    private String blockName;

    private String timeStamp;
    private String scm;
    /**
     * The channels of this block, as ChannelBean items; the getter returns this same list, not a
     * copy.
     */
    private List<ChannelBean> content;
    private String spm;
    public String getBlockName() {
        return blockName;
    }
    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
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
    public List<ChannelBean> getContent() {
        return content;
    }
    public void setContent(List<ChannelBean> content) {
        this.content = content;
    }
}
