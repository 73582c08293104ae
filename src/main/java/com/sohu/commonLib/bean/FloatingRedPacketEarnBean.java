/*
 * Holds the result of taking a floating red packet: coins earned and remaining as strings, the
 * draw and turn states and a minimum coin count as ints.
 */
package com.sohu.commonLib.bean;

public class FloatingRedPacketEarnBean{
    /**
     * Kept as strings, while minCoin is an int.
     */
    private String earnCoin;
    private String remainCoin;
    private int drawStatus;
    private int turnStatus;
    private int minCoin;

    public String getEarnCoin() {
        return earnCoin;
    }

    public void setEarnCoin(String earnCoin) {
        this.earnCoin = earnCoin;
    }

    public String getRemainCoin() {
        return remainCoin;
    }

    public void setRemainCoin(String remainCoin) {
        this.remainCoin = remainCoin;
    }

    public int getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(int drawStatus) {
        this.drawStatus = drawStatus;
    }

    public int getTurnStatus() {
        return turnStatus;
    }

    public void setTurnStatus(int turnStatus) {
        this.turnStatus = turnStatus;
    }

    public int getMinCoin() {
        return minCoin;
    }

    public void setMinCoin(int minCoin) {
        this.minCoin = minCoin;
    }
}
