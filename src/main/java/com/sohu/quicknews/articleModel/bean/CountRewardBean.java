/*
 * Holds the numbers and texts of a cumulative reading reward: coins gained, article and video
 * progress, energy counts, red packet state and popup texts. Its only behaviour is toString.
 */
package com.sohu.quicknews.articleModel.bean;

/**
 * 累计阅读
 */
public class CountRewardBean {

    public String redPackHit; // 是否命中红包 0、1、2
    public String redPackTitle; //累计阅读弹窗的标题
    public String process; // 进度条的提示文案
    public String buttonTitle; //二级弹窗按钮的文案
    public String actionLink;// 二级弹窗按钮的跳转链接
    public int totalNum; // 阅读总篇数
    public float articleProcess; // 阅读进度
    public float videoProcess; // 视频进度
    public int currentEnergyNum; // 今日已获得能量数
    public int totalEnergyNum; // 可获得能量数
    public int redPackState; // 当前红包状态
    public String clickElement; // 本次点击元素

    public int extraCoin;//额外增加的狐币
    public int getCoins;//本次获得的狐币
    public int currentNum;//当前阅读篇数
    public int processTextType; // 进度条展示的文案类型
    public int processNoticeFlag; //0:不显示次数提醒 1:显示次数提醒
    public String icon;
    public float currentProcess;


    @Override
    public String toString() {
        // Builds a log string with one field per line, such as "[getCoins = 10\n,currentNum =
        // 3\n...". It leaves out the popup texts, link, extraCoin, icon, currentProcess and the
        // progress text type and notice flag.
        return "[getCoins = " + getCoins + "\n" +
                ",currentNum = " + currentNum + "\n" +
                ",totalNum = " + totalNum + "\n" +
                ",articleProcess = " + articleProcess + "\n" +
                ",videoProcess = " + videoProcess + "\n" +
                ",currentEnergyNum = " + currentEnergyNum + "\n" +
                ",totalEnergyNum = " + totalEnergyNum + "\n" +
                ",redPackState = " + redPackState + "\n" +
                ",clickElement = " + clickElement + "]";
    }
}
