/*
 * Serializable plain record of one ad's configuration, display and tracking fields; it has no
 * behaviour, and flags such as needLogin and showType are stored as raw ints.
 */
package com.sohu.quicknews.adModel;

import java.io.Serializable;

public class AdNativeBean  implements Serializable{
    public int id;

    /**
     * 该广告可在哪些页面轮询出现
     */
    public int configType;

    /**
     * 该广告可出现的坑位
     */
    public int positionId;

    public String title;

    /**
     * 该广告的跳转地址
     */
    public String url;

    public String imageUrl;

    public int showType;

    /**
     * 该广告的排序值
     */
    public int sort;

    /**
     * 是否限制未登录状态可以查看
     */
    public int needLogin;


    public String advertiser;

    /**
     * 时间戳字段，表明本地保存时间
     */
    public long clickTime;

    public String viewMore;


    public int ad_style;
}
