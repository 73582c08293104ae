/*
 * Holds the result of a turn of the floating red packet: added and total coins as strings, and the
 * draw, turn, full state and minimum coin count as ints.
 */
package com.sohu.commonLib.bean;

public class FloatingRedPacketTurnBean{
    private int drawStatus;
    private int turnStatus;
    /**
     * Kept as strings, while minCoin is an int.
     */
    private String addCoin;
    private String totalCoin;
    private int minCoin;
    /**
     * Kept as an int, like the other states.
     */
    private int fullStatus;

    public String getAddCoin() {
        return addCoin;
    }

    public void setAddCoin(String addCoin) {
        this.addCoin = addCoin;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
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

    public int getFullStatus() {
        return fullStatus;
    }

    public void setFullStatus(int fullStatus) {
        this.fullStatus = fullStatus;
    }
}
