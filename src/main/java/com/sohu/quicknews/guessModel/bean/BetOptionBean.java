/*
 * Holds one betting option's id together with its participant and count totals.
 */
package com.sohu.quicknews.guessModel.bean;

public class BetOptionBean {

    public String optionId;//投注选项id
    public int participants;
    public int count;
}
