/*
 * Holds the patch card list together with activity and config ids, a size and a message.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import java.util.List;

/**
 * 集福补丁卡
 */

public class PatchCardData {


    public List<PatchCard> cardList;

    public int activityId;
    public int configId;
    public int size;
    public String message;
}
