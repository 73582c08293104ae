package com.sohu.quicknews.guessModel.bean;

import java.util.List;

/**
 * 竞猜券: status 为 1 时可用
 */
public class GuessTicketDetailBean {
    public String id;
    public String name;
    public int amount;
    public int status;
    public String effectDate;
    public List<String> useCondition;
    public String actionLink;
}
