/*
 * Holds a timed red packet's voucher, value, flag, name and activity id; being Serializable, it
 * can be passed through Java serialization.
 */
package com.sohu.quicknews.articleModel.bean;

import java.io.Serializable;

/**
 * 限时开红包中红包金额及封面信息
 */
public class RedPacketBean implements Serializable {
    public long voucherId;
    public int value;
    public int flag;
    public String name;
    public long activityId;
}
