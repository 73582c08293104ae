/*
 * Holds what a withdraw-task reward prompt shows: an added count and its type, an action type, a
 * title and body text, and two buttons, grey and yellow, each with its own text and action string.
 * Every member is a plain field with a getter and setter and no checks, so null or empty values
 * pass through as given.
 */
package com.sohu.commonLib.bean;

public class WithdrawTaskRewardBean {

    private int addCount;
    private int addType;
    private int actionType;
    private String title;
    private String content;
    /**
     * Each button's label and action sit in separate fields, so a label can be set without an
     * action and the other way round; nothing here keeps the pairs in step.
     */
    private String greyBtText;
    private String greyBtAction;
    private String yellowBtText;
    private String yellowBtAction;

    public int getAddCount() {
        return addCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGreyBtText() {
        return greyBtText;
    }

    public void setGreyBtText(String greyBtText) {
        this.greyBtText = greyBtText;
    }

    public String getGreyBtAction() {
        return greyBtAction;
    }

    public void setGreyBtAction(String greyBtAction) {
        this.greyBtAction = greyBtAction;
    }

    public String getYellowBtText() {
        return yellowBtText;
    }

    public void setYellowBtText(String yellowBtText) {
        this.yellowBtText = yellowBtText;
    }

    public String getYellowBtAction() {
        return yellowBtAction;
    }

    public void setYellowBtAction(String yellowBtAction) {
        this.yellowBtAction = yellowBtAction;
    }
}
