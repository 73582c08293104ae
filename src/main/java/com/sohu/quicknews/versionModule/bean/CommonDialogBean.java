/*
 * Plain data holder for one popup: title, subtitle, body text, button label, an action string for
 * the button, an integer id, a times-type string and whether the user may close it. Every field
 * has only a getter and a setter, so any check or fallback happens in callers. An unset field
 * reads as null for the strings, 0 for taskId and false for canClosed.
 */
package com.sohu.quicknews.versionModule.bean;

/**
 * 通用弹窗
 */
public class CommonDialogBean {

    private String buttonWords;  //按钮文字
    /**
     * Read through isCanClosed rather than a get-prefixed getter, following the boolean naming
     * used here.
     */
    private boolean canClosed;    //是否可关闭
    private String content;    //内容
    private String popupAction;  //跳转schema
    private String subtitle;  //副标题
    /**
     * Stored as a primitive int, so an id that was never set is indistinguishable from id 0.
     */
    private int taskId; //弹窗id
    private String timesType; //次数类型
    private String title; //标题

    public String getButtonWords() {
        return buttonWords;
    }

    public String getContent() {
        return content;
    }

    public String getPopupAction() {
        return popupAction;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTimesType() {
        return timesType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanClosed() {
        return canClosed;
    }

    public void setButtonWords(String buttonWords) {
        this.buttonWords = buttonWords;
    }

    public void setCanClosed(boolean canClosed) {
        this.canClosed = canClosed;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPopupAction(String popupAction) {
        this.popupAction = popupAction;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTimesType(String timesType) {
        this.timesType = timesType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
