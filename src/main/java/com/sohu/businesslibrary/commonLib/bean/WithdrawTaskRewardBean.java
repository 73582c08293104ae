/*
 * Holds the content of one popup: a flag for whether to show it, a title and body text, two
 * buttons that each pair a label with an action string, and several integer counts and codes. The
 * class only stores values, so it never checks that the counts match the text; in the sample,
 * addCount, reward and the yellow button's text all say 25. Unset strings are null, unset integers
 * 0, and isPopup starts false.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class WithdrawTaskRewardBean {
    /**
     * isPopup : false
     * title : 继续阅读将获得更多现金
     * content : 你累计获得了2.1元现金，再阅读新闻将得到25金币哦~
     * addCount : 25
     * addType : 1
     * status : 3
     * actionType : 2
     * yellowBtText : 阅读可获得25金币
     * yellowBtAction : launch_article_1
     * greyBtText : 查看余额
     * greyBtAction : launch_cash_outcome
     * reward : 25
     */

    private boolean isPopup;
    private String title;
    private String content;
    /**
     * addCount and reward are separate fields; the sample gives both 25, but nothing here keeps
     * them equal.
     */
    private int addCount;
    private int addType;
    private int status;
    private int actionType;
    /**
     * The yellow button is a text and action pair, such as launch_article_1, that is read through
     * separate getters.
     */
    private String yellowBtText;
    private String yellowBtAction;
    /**
     * The grey button has its own text and action pair, independent of the yellow one.
     */
    private String greyBtText;
    private String greyBtAction;
    private int reward;

    public int getActionType() {
        return actionType;
    }

    public int getAddCount() {
        return addCount;
    }

    public int getAddType() {
        return addType;
    }

    public String getContent() {
        return content;
    }

    public String getGreyBtAction() {
        return greyBtAction;
    }

    public String getGreyBtText() {
        return greyBtText;
    }

    public int getReward() {
        return reward;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getYellowBtAction() {
        return yellowBtAction;
    }

    public String getYellowBtText() {
        return yellowBtText;
    }

    /**
     * Getter and setter drop the is prefix from the field name isPopup: isPopup() reads it and
     * setPopup() writes it.
     */
    public boolean isPopup() {
        return isPopup;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGreyBtAction(String greyBtAction) {
        this.greyBtAction = greyBtAction;
    }

    public void setGreyBtText(String greyBtText) {
        this.greyBtText = greyBtText;
    }

    public void setPopup(boolean popup) {
        isPopup = popup;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYellowBtAction(String yellowBtAction) {
        this.yellowBtAction = yellowBtAction;
    }

    public void setYellowBtText(String yellowBtText) {
        this.yellowBtText = yellowBtText;
    }
}
