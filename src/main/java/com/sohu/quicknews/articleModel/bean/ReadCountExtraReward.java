/*
 * Holds the coin amount of a read-count extra reward, in a field named getCoins.
 */
package com.sohu.quicknews.articleModel.bean;

public class ReadCountExtraReward {
    public int getCoins;
}
