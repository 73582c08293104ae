/*
 * Holds the data of a daily reading task: title, read-time and bottom texts, novice-period fields
 * and a list of reading stages.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class EveryDayReadBean{
    /**
     * Kept as an int, not a boolean.
     */
    private int isNovicePeriod;
    private String novicePeriodTimeText;
    private String novicePeriodTitle;
    private String title;
    private String readTimeText;
    private String bottomText;

    public String getNovicePeriodTimeText() {
        return novicePeriodTimeText;
    }

    public void setNovicePeriodTimeText(String novicePeriodTimeText) {
        this.novicePeriodTimeText = novicePeriodTimeText;
    }

    public String getNovicePeriodTitle() {
        return novicePeriodTitle;
    }

    public void setNovicePeriodTitle(String novicePeriodTitle) {
        this.novicePeriodTitle = novicePeriodTitle;
    }

    public int getIsNovicePeriod() {
        return isNovicePeriod;
    }

    public void setIsNovicePeriod(int isNovicePeriod) {
        this.isNovicePeriod = isNovicePeriod;
    }

    /**
     * The stages of the reading task, declared among the accessors; getter and setter pass the
     * same list through with no copy.
     */
    private List<EveryDayReadStageBean> readList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReadTimeText() {
        return readTimeText;
    }

    public void setReadTimeText(String readTimeText) {
        this.readTimeText = readTimeText;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public List<EveryDayReadStageBean> getReadList() {
        return readList;
    }

    public void setReadList(List<EveryDayReadStageBean> readList) {
        this.readList = readList;
    }
}
