/*
 * Holds a bet reply: a balance as text, a time bonus and a result code.
 */
package com.sohu.quicknews.guessModel.bean;

public class BetResponseBody {

    public String balance;
    public float timeBonus;
    public int code;

}
