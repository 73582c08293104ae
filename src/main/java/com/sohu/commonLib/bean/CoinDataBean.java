/*
 * Holds three public int coin fields with no methods.
 */
package com.sohu.commonLib.bean;

public class CoinDataBean {
    public int lastCoinLeave;
    public int currCoinLeave;
    public int diffCoin;
}
