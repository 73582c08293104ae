/*
 * Plain data for the feed red-packet progress. It holds the current and total packet counts, the
 * state, image and text fields, the current and total energy, and the start and end times. Only
 * toString has logic: it builds a multi-line dump of all fields for logging.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

/**
 * 信息流红包
 */

public class FeedRedPacket{
    /*
    * 当前阶段红包
    * */
    public int currentNum;

    public int totalNum;

    public int redPackState;
    /**
     * 红包图标
     */
    public String redPackImg;
    /**
     * 红包title
     */
    public String redPackTitle;
    /**
     * 红包按钮icon
     */
    public String buttonImg;

    public String redPackHit;

    public String newUserHit;

    /*
    * 当前能量
    * */
    public int currentEnergyNum;

    /*
    * 最大能量
    * */
    public int totalEnergyNum;

    public long startTime;

    public long endTime;


    @Override
    public String toString() {


    // Each field after the first starts on a new line with a leading comma. Null strings print as
    // "null".
    return "[" +
            "currentNum = " + currentNum + "" +
            "\n,totalNum = " + totalNum + "" +
            "\n,redPackState = " + redPackState + "" +
            "\n,redPackImg = " + redPackImg + "" +
            "\n,redPackTtitle = " + redPackTitle + "" +
            "\n,buttonImg = " + buttonImg + "" +
            "\n,redPackHit = " + redPackHit + "" +
            "\n,newUserHit = " + newUserHit + "" +
            "\n,currentEnergyNum = " + currentEnergyNum + "" +
            "\n,totalEnergyNum = " + totalEnergyNum + "" +
            "\n,startTime = " + startTime + "" +
            "\n,endTime = " + endTime + "" +
            "]";
    }
}
