/*
 * Holds the daily reading-reward panel. Which fields carry data depends on isNovicePeriod. In the
 * novice period only the two novice texts are filled; otherwise the title, read-time text, bottom
 * text and stage list are. Callers should branch on getIsNovicePeriod before reading the others,
 * since the class enforces none of this and returns whatever was set.
 */
package com.sohu.businesslibrary.commonLib.bean;

import java.util.List;

public class EveryDayReadBean {
    private String bottomText;      //底部文案，当isNovicePeriod=0时有值
    /**
     * An int flag, not a boolean, so only 0 and 1 are meaningful. An unset field reads as 0, the
     * non-novice case.
     */
    private int    isNovicePeriod;      //是否新手期，0-否，1-是
    private String novicePeriodTimeText;    //阅读时长文案，如：您已开启阅读821秒。当isNovicePeriod=1时有值
    private String novicePeriodTitle;    //新手期时任务标题，如：您正处于新手保护期，待红包到账后自动进入日常期。当isNovicePeriod=1时有值
    private List<EveryDayReadStageBean> readList;          //阅读金币任务阶段列表，当isNovicePeriod=0时有值
    private String readTimeText;    //阅读时长文案，如：您已阅读1分21秒。当isNovicePeriod=0时有值
    private String title;  //标题，如：阅读5分钟赚金币。当isNovicePeriod=0时有值

    public String getBottomText() {
        return bottomText;
    }

    public int getIsNovicePeriod() {
        return isNovicePeriod;
    }

    public String getNovicePeriodTimeText() {
        return novicePeriodTimeText;
    }

    public String getNovicePeriodTitle() {
        return novicePeriodTitle;
    }

    public List<EveryDayReadStageBean> getReadList() {
        return readList;
    }

    public String getReadTimeText() {
        return readTimeText;
    }

    public String getTitle() {
        return title;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setIsNovicePeriod(int isNovicePeriod) {
        this.isNovicePeriod = isNovicePeriod;
    }

    public void setNovicePeriodTimeText(String novicePeriodTimeText) {
        this.novicePeriodTimeText = novicePeriodTimeText;
    }

    public void setNovicePeriodTitle(String novicePeriodTitle) {
        this.novicePeriodTitle = novicePeriodTitle;
    }

    public void setReadList(List<EveryDayReadStageBean> readList) {
        this.readList = readList;
    }

    public void setReadTimeText(String readTimeText) {
        this.readTimeText = readTimeText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
