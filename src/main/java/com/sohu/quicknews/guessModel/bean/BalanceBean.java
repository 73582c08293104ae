/*
 * Holds the balance of the player's wallet account as a whole number.
 */
package com.sohu.quicknews.guessModel.bean;

public class BalanceBean {

    public int balance;//玩家钱包账户余额
}
