/*
 * Holds a channel id, its lucky-star count and the text that goes with it.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class Luck {
    /**
     * 频道
     */
    public int chnlId;

    /**
     * 幸运星数量
     */
    public int luck_index;
    /**
     * 文案
     */
    public String compre_luck;


}
