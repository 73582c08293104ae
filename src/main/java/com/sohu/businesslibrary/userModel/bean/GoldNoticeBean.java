/*
 * Holds a notice flag together with the userId it belongs to.
 */
package com.sohu.businesslibrary.userModel.bean;

/**
 * 标记 金币中心是否有活动通知
 */
public class GoldNoticeBean {
    public boolean hasShowNoticeTag;
    public String userId;
}
