/*
 * Plain holder for a feed red packet's data, with a toString for logging. That data covers current
 * and total counts, a state code, image and text fields, current and total energy counts, and
 * start and end times.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class FeedRedPacket {
    public int currentNum;
    public int totalNum;
    public int redPackState;
    public String redPackImg;
    public String redPackTitle;
    public String buttonImg;
    public String redPackHit;
    public String newUserHit;
    public int currentEnergyNum;
    public int totalEnergyNum;
    public long startTime;
    public long endTime;

    @Override
    public String toString() {
        // Each field is turned into text first, so null strings show as "null" in the output.
        String currentNumStr = "" + currentNum;
        String totalNumStr = "" + totalNum;
        String redPackStateStr = "" + redPackState;
        String redPackImgStr = "" + redPackImg;
        String redPackTitleStr = "" + redPackTitle;
        String buttonImgStr = "" + buttonImg;
        String redPackHitStr = "" + redPackHit;
        String newUserHitStr = "" + newUserHit;
        String currentEnergyNumStr = "" + currentEnergyNum;
        String totalEnergyNumStr = "" + totalEnergyNum;
        String startTimeStr = "" + startTime;
        String endTimeStr = "" + endTime;
        // Fields after the first start with a newline and a comma. The label printed for
        // redPackTitle is "redPackTtitle", which is the text to search for in logs.
        return "[currentNum = " + currentNumStr + "\n,totalNum = " + totalNumStr +
                "\n,redPackState = " + redPackStateStr + "\n,redPackImg = " + redPackImgStr +
                "\n,redPackTtitle = " + redPackTitleStr + "\n,buttonImg = " + buttonImgStr +
                "\n,redPackHit = " + redPackHitStr + "\n,newUserHit = " + newUserHitStr +
                "\n,currentEnergyNum = " + currentEnergyNumStr + "\n,totalEnergyNum = " +
                totalEnergyNumStr + "\n,startTime = " + startTimeStr + "\n,endTime = " +
                endTimeStr + "]";
    }
}
