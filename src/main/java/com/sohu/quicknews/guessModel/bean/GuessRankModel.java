/*
 * One ranking row: its position, a user name, a count and a picture URL.
 */
package com.sohu.quicknews.guessModel.bean;

public class GuessRankModel {
    public int rankIndex;
    public String userName;
    public int count;
    public String userPicUrl;
}
