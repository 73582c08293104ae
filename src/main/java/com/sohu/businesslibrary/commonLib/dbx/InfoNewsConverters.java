/*
 * Lets Room store nested beans as JSON text columns. Each pair of @TypeConverter methods turns a
 * bean into a JSON string with Gson for writing and parses it back for reading. Room picks a
 * converter by matching its parameter and return types, so every type needs both directions to
 * round-trip. A new Gson is created on every call.
 */
package com.sohu.businesslibrary.commonLib.dbx;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ImageBean;
import com.sohu.businesslibrary.commonLib.bean.ShareInfoBean;
import com.sohu.businesslibrary.commonLib.bean.VideoInfoBean;

import java.util.List;

public class InfoNewsConverters {
    @TypeConverter
    public static String authorToString(AuthorInfoBean author){
        return new Gson().toJson(author);
    }

    @TypeConverter
    public static AuthorInfoBean stringToAuthor(String authorString){
        return new Gson().fromJson(authorString, AuthorInfoBean.class);
    }

    @TypeConverter
    public static String imagesToString(List<ImageBean> imageBeans){
        return new Gson().toJson(imageBeans);
    }

    @TypeConverter
    public static List<ImageBean> stringToImages(String imagesString){
        // A TypeToken carries the full List<ImageBean> type, because generic erasure would
        // otherwise make Gson build generic maps instead of ImageBean objects.
        List<ImageBean> imageBeanList = new Gson().fromJson(imagesString, new TypeToken<List<ImageBean>>() {}.getType());
        return imageBeanList;
    }

    @TypeConverter
    public static String shareToString(ShareInfoBean shareInfoBean){
        return new Gson().toJson(shareInfoBean);
    }

    @TypeConverter
    public static ShareInfoBean stringToShare(String shareString){
        return new Gson().fromJson(shareString, ShareInfoBean.class);
    }

    @TypeConverter
    public static String tagToString(ArticleBean.Tag tag){
        return new Gson().toJson(tag);
    }

    @TypeConverter
    public static ArticleBean.Tag stringToTag(String tagString){
        return new Gson().fromJson(tagString, ArticleBean.Tag.class);
    }

    @TypeConverter
    public static String videoToString(VideoInfoBean videoInfoBean){
        return new Gson().toJson(videoInfoBean);
    }

    @TypeConverter
    public static VideoInfoBean stringToVideo(String videoString){
        return new Gson().fromJson(videoString, VideoInfoBean.class);
    }

}
