/*
 * Plain holder for one task bar entry, with a toString for logging. The entry holds an id, a type,
 * titles and an icon, a reward coin count, a current process value, button title and style, an
 * action link, and a process text type code.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class TaskBarBean {
    public int processTextType;

    public long id;
    public int type;
    public String redPackTitle;
    public String icon;
    public String redPackHit;
    public int rewardCoin;
    public float currentProcess;
    public String buttonTitle;
    public int buttonStyle;
    public String actionLink;

    @Override
    public String toString() {
        String idStr = "" + id;
        String typeStr = "" + type;
        String redPackTitleStr = "" + redPackTitle;
        String iconStr = "" + icon;
        String processTextTypeStr = "" + processTextType;
        String redPackHitStr = "" + redPackHit;
        String rewardCoinStr = "" + rewardCoin;
        String currentProcessStr = "" + currentProcess;
        String buttonStr = "" + buttonTitle;
        String buttonStyleStr = "" + buttonStyle;
        String actionLinkStr = "" + actionLink;
        // Fields print one per line, ending with a closing bracket on its own line.
        // processTextType appears after icon here, not first as in the field list.
        return "[id = " + idStr + "\ntype = " + typeStr + "\nredPackTitle = " + redPackTitleStr + "\nicon = " +
                iconStr + "\nprocessTextType = " + processTextTypeStr + "\nredPackHit = " + redPackHitStr
                + "\nrewardCoin = " + rewardCoinStr + "\ncurrentProcess = " + currentProcessStr + "\nbuttonTitle = " +
                buttonStr + "\nbuttonStyle = " + buttonStyleStr + "\nactionLink = " + actionLinkStr + "\n]";
    }
}
