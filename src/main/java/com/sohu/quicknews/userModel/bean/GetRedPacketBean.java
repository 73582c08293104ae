/*
 * Red-packet request fields (amount, voucher and activity ids, flag, withdraw type) added to
 * UserBaseHttpsBean's fields.
 */
package com.sohu.quicknews.userModel.bean;

public class GetRedPacketBean extends UserBaseHttpsBean {

    public int money;
    public long voucherId;
    public long activityId;
    public int flag;
    public int withdrawType;
}
