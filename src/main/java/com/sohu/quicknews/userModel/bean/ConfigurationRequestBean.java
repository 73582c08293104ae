package com.sohu.quicknews.userModel.bean;

import com.sohu.commonLib.bean.BaseRequestBean;

/**
 * 查询配置信息
 */
public class ConfigurationRequestBean extends BaseRequestBean {
    /* 这个是哪一类配置?  1: 全局配置*/
    public int type;
    /* 手机品牌*/
    public String brand;
}
