/*
 * Converts a handful of bean types to and from JSON text with Gson, one toJson/fromJson pair per
 * type. Every method builds its own Gson instance and keeps no state, so the methods can be called
 * in any order and from any thread.
 */
package com.sohu.commonLib.database;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.AuthorInfoBean;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.bean.ShareInfoBean;
import com.sohu.commonLib.bean.VideoInfoBean;

import java.util.List;

public class BeanJson {
    public static String authorToJson(AuthorInfoBean author) {
        Gson gson = new Gson();
        String json = gson.toJson(author);
        return json;
    }

    public static AuthorInfoBean authorFromJson(String json) {
        Gson gson = new Gson();
        // Gson returns null here when json is null or empty, so callers of every fromJson-style
        // method in this class must be ready for a null bean.
        AuthorInfoBean bean = gson.fromJson(json, AuthorInfoBean.class);
        return bean;
    }

    public static String videoToJson(VideoInfoBean author) {
        Gson gson = new Gson();
        String json = gson.toJson(author);
        return json;
    }

    public static VideoInfoBean videoFromJson(String json) {
        Gson gson = new Gson();
        VideoInfoBean bean = gson.fromJson(json, VideoInfoBean.class);
        return bean;
    }


    public static String tagToJson(ArticleBean.Tag tag) {
        Gson gson = new Gson();
        String json = gson.toJson(tag);
        return json;
    }

    public static ArticleBean.Tag tagFromJson(String json) {
        Gson gson = new Gson();
        ArticleBean.Tag bean = gson.fromJson(json, ArticleBean.Tag.class);
        return bean;
    }


    public static String imageListToJson(List<ImageBean> images) {
        Gson gson = new Gson();
        String json = gson.toJson(images);
        return json;
    }

    /**
     * A TypeToken is needed because List<ImageBean>.class cannot be written. Without it, erasure
     * leaves Gson to build a list of generic maps instead of ImageBean objects.
     */
    public static List<ImageBean> imageListFromJson(String json) {
        Gson gson = new Gson();
        List<ImageBean> images = gson.fromJson(json, new TypeToken<List<ImageBean>>() {
        }.getType());
        return images;
    }


    public static String shareToJson(ShareInfoBean shareInfoBean) {
        Gson gson = new Gson();
        String json = gson.toJson(shareInfoBean);
        return json;
    }

    public static ShareInfoBean shareFromJson(String json) {
        Gson gson = new Gson();
        ShareInfoBean shareInfoBean = gson.fromJson(json, ShareInfoBean.class);
        return shareInfoBean;
    }
}
