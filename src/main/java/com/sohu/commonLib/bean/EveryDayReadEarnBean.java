/*
 * Holds the coins earned for reading, stored as a string, with its getter and setter.
 */
package com.sohu.commonLib.bean;

public class EveryDayReadEarnBean {
    private String earnCoin;

    public String getEarnCoin() {
        return earnCoin;
    }

    public void setEarnCoin(String earnCoin) {
        this.earnCoin = earnCoin;
    }
}
