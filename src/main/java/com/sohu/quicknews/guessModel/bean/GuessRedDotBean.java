/*
 * Holds whether the quiz red dot should be shown.
 */
package com.sohu.quicknews.guessModel.bean;

public class GuessRedDotBean {
    public boolean isShowRedDot;
}
