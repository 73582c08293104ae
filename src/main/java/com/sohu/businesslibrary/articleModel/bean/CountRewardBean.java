/*
 * Holds reading and video progress, coin and energy totals, and red-packet display data for a
 * count-reward state. toString prints part of it for inspection.
 */
package com.sohu.businesslibrary.articleModel.bean;

public class CountRewardBean {
    public float currentProcess;
    public String buttonTitle;
    public String actionLink;
    public int    processNoticeFlag;
    public int    processTextType;
    public float  articleProcess;
    public float  videoProcess;
    // 阅读进度达到该篇文章总时长的百分比
    public String process;
    public String icon;
    public int  redPackState;        //0是没有红包，1的时候是红包的红点，2的时候是数字。3的时候是红包
    public String clickElement;     //红包是一个不定的字符串
    public int     extraCoin;
    public int     getCoins;
    public int     currentNum;      //累积金币
    public int totalNum;        //累计积分
    public        int     currentEnergyNum;   //积分
    public        int     totalEnergyNum;
    public String     redPackTitle;
    public String     redPackHit;

    @Override
    public String toString() {
        // Concatenating with an empty string turns each number into text. A null clickElement
        // becomes the text null instead of failing.
        String getCoinsStr = "" + getCoins;
        String currentNumStr = "" + currentNum;
        String totalNumStr = "" + totalNum;
        String articleProcessStr = "" + articleProcess;
        String videoProcessStr = "" + videoProcess;
        String currentEnergyNumStr = "" + currentEnergyNum;
        String totalEnergyNumStr = "" + totalEnergyNum;
        String redPackStateStr = "" + redPackState;
        String clickElementStr = "" + clickElement;
        // Only nine fields appear, each on its own line with a leading comma, for example
        // [getCoins = 5\n,currentNum = 120 ...]. Titles, links, icons and process are left out.
        return "[getCoins = " + getCoinsStr + "\n,currentNum = " + currentNumStr
                + "\n,totalNum = " + totalNumStr + "\n,articleProcess = " + articleProcessStr
                + "\n,videoProcess = " + videoProcessStr + "\n,currentEnergyNum = " + currentEnergyNumStr
                + "\n,totalEnergyNum = " + totalEnergyNumStr + "\n,redPackState = " + redPackStateStr
                + "\n,clickElement = " + clickElementStr + "]";
    }
}
