/*
 * Response holder carrying only the number of coins gained.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class ContributeResponse {
    /**
     * 获得铜币
     * type:int
     */
    public int getCoins;

}
