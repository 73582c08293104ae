/*
 * Serializable withdrawal settings: integer flags and a total, a contact string, tip strings and a
 * list of RedPacketBean rules.
 */
package com.sohu.quicknews.articleModel.bean;

import java.io.Serializable;
import java.util.List;

public class WithdrawRules implements Serializable{
    public int bankCardFlag;
    public String contact;
    public int nameFlag;
    public int totalMoney;
    public List<String> withdrawTips;
    public List<RedPacketBean> withdrawRules;



}
