/*
 * Holds a list of reward entries behind a getter and setter; the list stays null until
 * setRewardList assigns it.
 */
package com.sohu.quicknews.articleModel.bean;

import java.util.ArrayList;

public class BaseRewardInfo {
    public ArrayList<BaseRewardType> getRewardList() {
        return rewardList;
    }

    public void setRewardList(ArrayList<BaseRewardType> rewardList) {
        this.rewardList = rewardList;
    }

    private ArrayList<BaseRewardType> rewardList;
}
