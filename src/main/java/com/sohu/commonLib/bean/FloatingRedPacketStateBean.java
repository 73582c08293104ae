/*
 * Holds the state of the floating red packet: total and added coins as strings, and the turn,
 * draw, full state, minimum coin count and speed as ints.
 */
package com.sohu.commonLib.bean;

public class FloatingRedPacketStateBean{
    /**
     * Coin amounts are strings here, while minCoin is an int.
     */
    private String totalCoin;
    private String addCoin;
    private int turnStatus;
    private int drawStatus;
    private int minCoin;
    private int fullStatus;
    /**
     * Kept as an int with its accessors at the top of the class.
     */
    private int speed;

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }

    public String getAddCoin() {
        return addCoin;
    }

    public void setAddCoin(String addCoin) {
        this.addCoin = addCoin;
    }

    public int getTurnStatus() {
        return turnStatus;
    }

    public void setTurnStatus(int turnStatus) {
        this.turnStatus = turnStatus;
    }

    public int getDrawStatus() {
        return drawStatus;
    }

    public void setDrawStatus(int drawStatus) {
        this.drawStatus = drawStatus;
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
