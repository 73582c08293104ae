/*
 * Plain holder for an award's amount, type codes, title, content and button label, with a toString
 * that puts each field on its own line.
 */
package com.sohu.quicknews.userModel.bean;

public class TaskAwardBean {
    public int addCount;   //奖励内容
    public int addType;    //奖励类型
    public int actionType; //业务类型
    public String title;   //奖励标题
    public String content; //奖励内容
    public String buttonTag; //按钮标题


    @Override
    public String toString() {
        String result = "";
        result += "[";
        result += "addCount = " + addCount;
        result += "\naddType = " + addType;
        result += "\nactionType = " + actionType;
        result += "\ntitle = " + title;
        result += "\ncontent = " + content;
        result += "\nbuttonTag = " + buttonTag;
        result += "\n]";
        return result;
    }
}
