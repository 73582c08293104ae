/*
 * Holds the fields of an article list response, with the article payload typed by T so one shape
 * serves different list kinds. Besides the error code, message and articles, it carries ad
 * settings, location and display strings, an operator A/B holder and ad load records.
 */
package com.sohu.businesslibrary.articleModel.bean;

import com.sohu.businesslibrary.adModel.BaseAd;

import java.util.List;

/**
 * 文章信息列表响应实体（多条信息）
 * 此文件是信息的基类
 */
public class BaseArticleResponse<T> {

    public String city;

    /**
     * loadid, reqtype and loadtime have package access, unlike the public fields around them.
     */
    String loadid;

    int reqtype;

    public int errorCode;

    public String message;

    public T articles;

    public int totalNum;

    public String ads;

    public String adx;

    public String focusads;

    public String focustitleads;

    public String outads;

    public int redirectChannelId;

    public String ip;

    public String exts;

    public String weather;

    public String listPic;

    public String displayInfo;

    public int adsType;

    public OpeartorAb operatorAB;
    public List<BaseAd.AdLoadMessage> adLoadIdList;
    public String adcode;

    /***
     * 运营补充阅读量
     */
    public int supplement;

    /**
     * 专题版本信息
     */
    public String specialVersion;
    /**
     * 上次加载的时间戳
     */
    long loadtime;
    public static class OpeartorAb {
        private int g1;

        public int getG1() {
            return g1;
        }

        public void setG1(int g1) {
            this.g1 = g1;
        }
    }

    /**
     * Each constant pairs with an int code from -1 to 4, and getType returns that code. For
     * example, THIRD_PARTY gives 2, which can be compared with adsType.
     */
    public enum AdsType {
        FORBID_AD(-1),
        COMMERCIAL(0),
        BAIDU_ALLIANCE(1),
        THIRD_PARTY(2),
        SOHU_VIDEO(3),
        FENG_FEI(4);

        private int type;

        AdsType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
