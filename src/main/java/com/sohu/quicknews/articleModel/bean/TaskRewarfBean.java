/*
 * Holds four public integer fields for a task reward, with no logic.
 */
package com.sohu.quicknews.articleModel.bean;

public class TaskRewarfBean {
    public int changeType;
    public int itemType;
    public int number;
    public int isAddPoint;
}
