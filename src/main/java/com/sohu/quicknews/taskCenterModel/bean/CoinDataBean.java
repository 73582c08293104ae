/*
 * Holds one coin change: the amount reduced and the balance before and after it.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class CoinDataBean {

    /**
     * 减少铜币
     */
    public int diffCoin;

    /**
     * 上次剩余铜币
     */
    public int lastCoinLeave;

    /**
     * 目前剩余铜币
     */
    public int currCoinLeave;

}
