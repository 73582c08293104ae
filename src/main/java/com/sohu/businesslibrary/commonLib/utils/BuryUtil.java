/*
 * Builds JSON strings and sends feed events for analytics tracking. The three buildResourceJson
 * variants all delegate to buildResourceJsonFull, which puts a ResourceBean's id, scm, request id
 * and title, plus optional extras, into one flat JSON object. getSpmPageId reads the third
 * dot-separated segment of an spm string. The two report methods pack feed-source fields into an
 * ext JSON string and send it through DataAnalysisUtil under fixed event codes.
 */
package com.sohu.businesslibrary.commonLib.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.Set;

public class BuryUtil {

    /**
     * 构建resource json
     */
    public static String buildResourceJson(ResourceBean resourceBean) {
        // An empty id makes buildResourceJsonFull take both the id and the title from the bean's
        // ArticleBean.
        return buildResourceJsonWithId(resourceBean, "");
    }

    /**
     * @param extrasJsonObject 用户定制数据填入
     *
     * 构建resource json 带额外的数据
     */
    public static String buildResourceJsonWithExtras(ResourceBean resourceBean, JsonObject extrasJsonObject) {
        return buildResourceJsonFull(resourceBean, "", extrasJsonObject);
    }

    /**
     * 当id与resource id不一致时,可单独传入相应id
     */
    public static String buildResourceJsonWithId(ResourceBean resourceBean, String id) {
        return buildResourceJsonFull(resourceBean, id, null);
    }


    /**
     * @param extrasJsonObject 用户定制数据填入
     */
    public static String buildResourceJsonFull(ResourceBean resourceBean,
                                    String id,
                                    JsonObject extrasJsonObject) {
        // Fields default to empty strings, so a null ResourceBean still yields all four keys: id
        // "x" gives {"id":"x","scm":"","request_id":"","title":""}.
        String scm = "";
        String requestId = "";
        String title = "";
        if (resourceBean != null) {
            scm = resourceBean.getScm();
            requestId = resourceBean.getRequestId();

            ArticleBean articleBean = resourceBean.getArticleBean();
            // A non-empty id passed in wins over the article id. In that case title stays empty,
            // because it is read only together with the article id.
            if (TextUtils.isEmpty(id) && articleBean != null) {
                id = articleBean.getId();
                title = articleBean.getTitle();
            }
        }
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        object.addProperty("scm", scm);
        object.addProperty("request_id", requestId);
        object.addProperty("title", title);

        // Extras are added after the base keys, so an extra named "id" or "title" replaces the
        // built value instead of adding a second entry.
        if (extrasJsonObject != null && extrasJsonObject.size() > 0) {
            Set<String> extrasJsonObjectKeySet = extrasJsonObject.keySet();
            for (String key : extrasJsonObjectKeySet) {
                object.add(key, extrasJsonObject.get(key));
            }
        }
        return object.toString();
    }

    /**
     * 取出pageId
     */
    public static String getSpmPageId(String spm) {
        if (TextUtils.isEmpty(spm)) {
            return "";
        }
        // split takes a regex, so the dot must be escaped. "a.b.c.d" gives "c", while "a.b" and
        // "a.b." give "" because trailing empty parts are dropped.
        String[] spmArr = spm.split("\\.");
        if (spmArr.length < 3) {
            return "";
        }
        return spmArr[2];
    }

    /**
     * 推荐流toLabel等来源
     */
    public static void reportFeedFrom(String from, PageInfoBean pageInfoBean,
                                      BuryPointBean buryPointBean, String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("from", from );
        jsonObject.addProperty("mixed_feed_type",type);
        DataAnalysisUtil.sendEventWithExt("9516", buryPointBean, pageInfoBean, jsonObject.toString());
    }

    /**
     * 推荐流文章点击来源
     */
    public static void reportFeedArticle(String recommendFrom,
                                         String authorId,
                                         String id,
                                         String title,
                                         PageInfoBean pageInfoBean,
                                         BuryPointBean buryPointBean,
                                         String type) {
        // addProperty stores a null string as a JSON null, so missing fields still appear as keys
        // in the ext payload.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("from", recommendFrom);
        jsonObject.addProperty("author_id", authorId);
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("title", title);
        jsonObject.addProperty("mixed_feed_type",type);
        DataAnalysisUtil.sendEventWithExt("9515", buryPointBean,
                pageInfoBean, jsonObject.toString());
    }

}
