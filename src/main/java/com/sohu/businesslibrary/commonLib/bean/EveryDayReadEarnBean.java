/*
 * Holds the earned coin amount as a string, returned exactly as set.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class EveryDayReadEarnBean {

    private String earnCoin;

    public String getEarnCoin() {
        return earnCoin;
    }

    public void setEarnCoin(String earnCoin) {
        this.earnCoin = earnCoin;
    }
}
