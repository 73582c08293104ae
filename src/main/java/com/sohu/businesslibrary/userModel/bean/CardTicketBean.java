/*
 * Plain data holder for a card or ticket entry with display, voucher, activity and status fields.
 */
package com.sohu.businesslibrary.userModel.bean;

public class CardTicketBean {
    public String id;
    public String icon;
    public String name;
    public long voucherId;
    public String useCondition;
    public long activityId;
    public int type;
    public String effectDate;
    public int sort;
    public int status;
    public String actionLink;
    public int tip;
}
