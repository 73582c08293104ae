/*
 * Room type converters that store several bean types as JSON text columns and read them back,
 * using a new Gson instance on each call. Each bean type has a to-string method and a from-string
 * method that reverse each other. A null bean is written as the JSON text null, which reads back
 * as null.
 */
package com.sohu.commonLib.dbx;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.AuthorInfoBean;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.bean.ShareInfoBean;
import com.sohu.commonLib.bean.VideoInfoBean;

import java.util.List;

public class InfoNewsConverters {

    @TypeConverter
    public static String fromAuthorInfoBean(AuthorInfoBean authorInfoBean) {
        return new Gson().toJson(authorInfoBean);
    }

    @TypeConverter
    public static AuthorInfoBean fromAuthorStr(String strAuthorBean) {
        // A null or empty column value yields a null bean instead of an error.
        return new Gson().fromJson(strAuthorBean, AuthorInfoBean.class);
    }


    @TypeConverter
    public static String fromVideoInfoBean(VideoInfoBean videoInfoBean) {
        return new Gson().toJson(videoInfoBean);
    }

    @TypeConverter
    public static VideoInfoBean fromVideoStr(String strVideoBean) {
        return new Gson().fromJson(strVideoBean, VideoInfoBean.class);
    }

    @TypeConverter
    public static String fromTag(ArticleBean.Tag tagBean) {
        return new Gson().toJson(tagBean);
    }

    @TypeConverter
    public static ArticleBean.Tag fromTagStr(String strTagBean) {
        return new Gson().fromJson(strTagBean, ArticleBean.Tag.class);
    }

    @TypeConverter
    public static String fromImageBeans(List<ImageBean> imageBeans) {
        return new Gson().toJson(imageBeans);
    }

    /**
     * TypeToken keeps the List<ImageBean> element type past erasure; with a plain List class Gson
     * would build generic map objects instead of ImageBean elements.
     */
    @TypeConverter
    public static List<ImageBean> fromImagesStr(String strImages) {
        return new Gson().fromJson(strImages
                , new TypeToken<List<ImageBean>>() {
                }.getType());
    }

    @TypeConverter
    public static String fromShareInfoBean(ShareInfoBean shareInfoBean) {
        return new Gson().toJson(shareInfoBean);
    }

    @TypeConverter
    public static ShareInfoBean fromShareInfoBeanStr(String strShareInfoBean) {
        return new Gson().fromJson(strShareInfoBean, ShareInfoBean.class);
    }

}
