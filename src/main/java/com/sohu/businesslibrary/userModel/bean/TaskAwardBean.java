/*
 * Describes a task reward: title, optional link content, button text, reward count and type, and
 * an action type (0 jump, 1 claim). toString prints these for logging.
 */
package com.sohu.businesslibrary.userModel.bean;

public class TaskAwardBean {
    public String title; //奖励文案

    public String content; //奖励链接，可以为空

    public String buttonTag; //按钮文案

    public int addCount; //奖励数量

    public int addType; //奖励类型

    public int actionType; //动作类型：0.跳转 1.获取

    @Override
    public String toString() {
        // The "" + concatenation prints null strings as "null". The output lists the numbers
        // first, in an order that differs from the field order.
        String str1 = "" + addCount;
        String str2 = "" + addType;
        String str3 = "" + actionType;
        String str4 = "" + title;
        String str5 = "" + content;
        String str6 = "" + buttonTag;
        return "[addCount = " + str1 + "\naddType = " + str2 + "\nactionType = " + str3 + "\ntitle = " + str4
                + "\ncontent = " + str5 + "\nbuttonTag = " + str6 + "\n]";
    }
}
