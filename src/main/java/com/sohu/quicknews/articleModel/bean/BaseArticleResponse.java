/*
 * Holds a generic article feed response: error code and message, the articles payload of type T,
 * location and weather text, ad strings and ad monitoring ids. The nested OpeartorAb carries a
 * single int g1, and AdsType pairs each ad kind with an integer code read through getType.
 */
package com.sohu.quicknews.articleModel.bean;

import com.sohu.quicknews.adModel.BaseAd;

import java.util.List;

public class BaseArticleResponse<T> {
    public int redirectChannelId;
    public String city;
    public String weather;
    public String ip;
    public List<BaseAd.AdLoadMessage> adLoadIdList;//促站监测集合
    public String specialVersion;
    public String message;
    public int errorCode;
    public int totalNum;
    /**
     * Typing articles by T lets one response shape carry different list payloads.
     */
    public T articles;
    public String displayInfo;
    public int adsType;
    public int supplement;
    public String adcode;
    public String outads;
    public String ads;
    public String adx;
    public String focusads;
    public String focustitleads;
    /**
     * loadid, reqtype and loadtime have package access, so only code in this package can read or
     * set them directly.
     */
    String loadid;
    int reqtype;
    /**
     * 车主广告字段
     */
    public String listPic;

    public OpeartorAb operatorAB;

    public String exts;

    long loadtime;

    public static class OpeartorAb{
        private int g1;

        public int getG1() {
            return g1;
        }

        public void setG1(int g1) {
            this.g1 = g1;
        }
    }

    /**
     *用来识别当前的广告类型
     */
    public enum AdsType{

        /**
         * The codes run from -1 to 4, and -1 is the only negative one.
         */
        FORBID_AD(-1),      //不显示广告
        COMMERCIAL(0),      //原商务广告
        BAIDU_ALLIANCE(1),   //  百度联盟广告
        THIRD_PARTY(2),      //  第三方广告
        SOHU_VIDEO(3),       //  Sohu视频广告
        FENG_FEI(4);        //  车主广告

        AdsType(int type) {
            this.type = type;
        }

        private int type;

        public int getType() {
            return type;
        }
    }

}
