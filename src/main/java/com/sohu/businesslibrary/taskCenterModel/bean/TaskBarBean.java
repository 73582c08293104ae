/*
 * Plain data for a task bar and its red-packet popup: id, type, title, icon, progress text format,
 * subtitle text, reward coins, current progress, button text and style, and an action link. Only
 * toString has logic.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

public class TaskBarBean {
    public long id;

    public int type;
    /*
     * 红包弹窗title
     */
    public String redPackTitle;
    /*
     * 红包弹窗ICON
     */
    public String icon;
    /*
     * 进度文案格式
     */
    public int processTextType;
    /*
     * 红包弹窗副标题左侧文案
     */
    public String redPackHit;
    /*
     * 红包弹窗奖励铜钱数
     */
    public int rewardCoin;
    /*
     * 当前进度
     */
    public float currentProcess;
    /*
     * 按钮文案
     */
    public String buttonTitle;
    /*
     * 按钮样式
     */
    public int buttonStyle;

    public String actionLink;

    @Override
    public String toString() {

    // Prints one field per line with no separators. Numbers print as their values and null strings
    // as "null".
    return "[" +
            "id = " + id + "" +
            "\ntype = " + type + "" +
            "\nredPackTitle = " + redPackTitle + "" +
            "\nicon = " + icon + "" +
            "\nprocessTextType = " + processTextType + "" +
            "\nredPackHit = " + redPackHit + "" +
            "\nrewardCoin = " + rewardCoin + "" +
            "\ncurrentProcess = " + currentProcess + "" +
            "\nbuttonTitle = " + buttonTitle + "" +
            "\nbuttonStyle = " + buttonStyle + "" +
            "\nactionLink = " + actionLink + "" +
            "\n]";

    }
}
