/*
 * Plain data for one coupon card as listed to the user. type and status are integer codes
 * explained on each field, actionLink gives where using the card leads, and sort orders the cards.
 * The class has no behavior beyond its public fields.
 */
package com.sohu.quicknews.userModel.bean;

public class CardTicketBean {
    /**
     * 卡券type(1-签到补签卡；2-福利运费券；3-现金券；4-k币券；5-实物券)
     */
    public int type;

    /**
     * 卡券说明
     */
    public String useCondition;

    /**
     * 卡券名称
     */
    public String name;

    /**
     * 卡券图片url
     */
    public String icon;

    /**
     * 卡券声明期起始时间
     */
    public String effectDate;

    /**
     * 排序
     */
    public int sort;

    /**
     * 卡券id
     */
    public String id;
    /**
     * 状态0：未使用；1：冻结；2：已使用；3：已过期
     */
    public int status;
    /**
     * 是否有提示0-无，1-有
     */
    public int tip;

    /**
     * 卡券使用跳转
     */
    public String actionLink;

    /**
     * 活动id
     */
    public long activityId;

    /**
     * 卡券id
     */
    public long voucherId;
}
