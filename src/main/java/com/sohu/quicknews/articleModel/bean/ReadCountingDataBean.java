/*
 * Holds read-progress figures for articles and videos, along with coin and energy counts, reward
 * flags and red-packet display texts; fastjson fills the fields and the class has no logic.
 */
package com.sohu.quicknews.articleModel.bean;

public class ReadCountingDataBean {

    /**
     * 文章绝对值
     */
    public String articleAbsoluteValue;

    /**
     * 文章进度值 0.3
     */
    public float articleProcess;

    /**
     * 当前金币数
     */
    public int currentNum;

    /**
     * 当前能量点数
     */
    public int currentEnergyNum;

    /**
     * 总进度的绝对值
     */
    public String totalAbsoluteValue;

    /**
     * 总进度值 0.35
     */
    public float totalProcess;

    /**
     * 总金币数量
     */
    public int totalNum;

    /**
     * 总能量
     */
    public int totalEnergyNum;

    /**
     * Int code read from the response; the code gives it no set of values.
     */
    public int showType;

    /**
     * 视频的进度
     */
    public float videoProcess;

    /**
     * 视频的绝对值
     */
    public String videoAbsoluteValue;

    /**
     * 最高能打到的积分
     */
    public int highestCoin;

    /**
     * Int flag, not a boolean; its values are set by the response, not checked here.
     */
    public int hasExtraReward;
    public int extraRewardCoin;
    // 1-6条，2-3条，1-1条,1-2条 没有条数  1-3为视频条数展示，4-5为文章条数
    public int processTextType;
    /**
     * Int flag kept as sent by the response.
     */
    public int hasPopUp;

    //真人认证禮包番图
    public String icon;
    //1-有红包, 2-废弃
    public int redPackState;
    public String redPackHit;
    public String redPackTitle;
    //红包外链,红包弹窗跳转
    public String redPackActionLink;
    //按钮文案
    public String redPackBtn;

}
