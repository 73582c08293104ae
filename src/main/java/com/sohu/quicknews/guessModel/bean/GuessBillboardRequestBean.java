/*
 * Holds the parameters of a quiz leaderboard request: platform, quiz id and source.
 */
package com.sohu.quicknews.guessModel.bean;

public class GuessBillboardRequestBean {


    public String os;
    public String guessId;
    public String sourceType;
    public int source;
    public String appName;
}
