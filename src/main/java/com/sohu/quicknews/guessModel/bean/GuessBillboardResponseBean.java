/*
 * Holds one leaderboard row: user name and picture, rank, gain count, self flag and source.
 */
package com.sohu.quicknews.guessModel.bean;

public class GuessBillboardResponseBean  {

    public int gainCount;
    public int rank;
    public String userName;
    public String userPic;
    public int myself;
    public int source;
}
