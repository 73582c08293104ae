/*
 * Holds one stage of the daily reading-reward list: its ID, icon, stage text, an earn status code,
 * and the coin and extra-reward texts, which are filled only for some statuses.
 */
package com.sohu.commonLib.bean;

public class EveryDayReadStageBean {

    private String coinText; //	随机金币数，如：29金币。earnStatus=2时有值
    /**
     * An unset int reads as 0, which under these codes means ready to claim rather than unknown.
     */
    private int earnStatus;//金币领取状态，0-立即领取，1-未到领取时间，2-已领取，3-新手期
    private String extraCoinText;           //额外红包数量，如：8.90元。earnStatus=2或3时有值
    private String icon;
    private String id;  //阶段ID
    private String readMinuteText;      //阅读阶段文案，如：阅读1分钟

    public String getCoinText() {
        return coinText;
    }

    public int getEarnStatus() {
        return earnStatus;
    }

    public String getExtraCoinText() {
        return extraCoinText;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getReadMinuteText() {
        return readMinuteText;
    }

    public void setCoinText(String coinText) {
        this.coinText = coinText;
    }

    public void setEarnStatus(int earnStatus) {
        this.earnStatus = earnStatus;
    }

    public void setExtraCoinText(String extraCoinText) {
        this.extraCoinText = extraCoinText;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReadMinuteText(String readMinuteText) {
        this.readMinuteText = readMinuteText;
    }
}
