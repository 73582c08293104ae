package com.sohu.quicknews.articleModel.bean;

/**
 * Module: 上报接口信息
 */
public class MonitorUrlResponseBean {

    /**
     * 上报的域名集合
     */
    public String[] domain;


}
