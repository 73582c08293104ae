/*
 * Holds the descriptive fields of a page or content item for tracking, turns them into a JSON
 * object for upload and makes them Parcelable so they can travel inside BuryPointBean. Values come
 * in through the constructors or setters and pass through writeToParcel and the Parcel constructor
 * in one fixed order. toJson then turns them into JSON and drops empty fields.
 */
package com.sohu.shdataanalysis.pub.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面信息
 */
public class PageInfoBean implements Parcelable {
    // 页面类型ID
    public String pageTypeId;
    // 内容ID
    public String contentId;
    // 内容名称
    public String contentTitle;
    // 内容形式
    public String contentType;
    // 作者ID
    public String authorId;
    // 页面url
    public String url;
    // 内容所在列表请求的ID
    public String requestId;


    /**
     * Only this constructor sets the six string fields other than requestId to empty; requestId
     * stays null here.
     */
    public PageInfoBean() {
        pageTypeId = "";
        contentId = "";
        contentTitle = "";
        contentType = "";
        authorId = "";
        url = "";
    }

    /**
     * 内容名称中的逗号会被去掉
     */
    public PageInfoBean(String contentId, String contentTitle, String authorId, String contentType) {
        // The four-argument path leaves pageTypeId, url and requestId null unless a longer
        // constructor or a setter fills them.
        this.contentId = contentId;
        // TextUtils.isEmpty also returns true for null, so both a null and an empty title become
        // the empty string.
        if (contentTitle == null || TextUtils.isEmpty(contentTitle)) {
            this.contentTitle = "";
        } else {
            // Every comma is stripped, so a title like "A,B,C" is stored as "ABC"; setContentTitle
            // stores its argument unchanged.
            this.contentTitle = contentTitle.replace(",", "");
        }
        this.contentType = contentType;
        this.authorId = authorId;
    }

    public PageInfoBean(String contentId, String contentTitle, String authorId, String contentType, String url) {
        // Chains to the four-argument constructor, so the title gets the same comma removal.
        this(contentId, contentTitle, authorId, contentType);
        this.url = url;
    }

    public PageInfoBean(String contentId, String contentTitle, String authorId, String contentType, String url, String requestId) {
        // Chains through the five-argument constructor, so six fields are set in one call while
        // pageTypeId is still left null.
        this(contentId, contentTitle, authorId, contentType, url);
        this.requestId = requestId;
    }

    /**
     * Reads the seven strings in the same order writeToParcel writes them, including pageTypeId
     * and requestId.
     */
    protected PageInfoBean(Parcel in) {
        pageTypeId = in.readString();
        contentId = in.readString();
        contentTitle = in.readString();
        contentType = in.readString();
        authorId = in.readString();
        url = in.readString();
        requestId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageTypeId);
        dest.writeString(contentId);
        dest.writeString(contentTitle);
        dest.writeString(contentType);
        dest.writeString(authorId);
        dest.writeString(url);
        dest.writeString(requestId);
    }

    public static final Creator<PageInfoBean> CREATOR = new Creator<PageInfoBean>() {
        @Override
        public PageInfoBean createFromParcel(Parcel in) {
            return new PageInfoBean(in);
        }

        @Override
        public PageInfoBean[] newArray(int size) {
            return new PageInfoBean[size];
        }
    };


    public String getPageTypeId() {
        return pageTypeId;
    }

    public void setPageTypeId(String pageTypeId) {
        this.pageTypeId = pageTypeId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    @Override
    public String toString() {
        // Prints six fields; requestId is not included.
        return "PageInfoBean{" +
                "page_type_id='" + pageTypeId + '\'' +
                ", content_id='" + contentId + '\'' +
                ", content_title='" + contentTitle + '\'' +
                ", content_type='" + contentType + '\'' +
                ", author_id='" + authorId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    /**
     * 将pageInfo的非空属性变成json格式
     *
     * @return 页面信息的JSONObject
     * @throws JSONException
     */
    public JSONObject toJson() throws JSONException {
        // Builds a fresh object and adds a key only when its value is neither null nor empty, so a
        // bean with only contentId "42" yields {"content_id":"42"}; pageTypeId is never written
        // here.
        JSONObject pageInfoObject = new JSONObject();
        if (!TextUtils.isEmpty(contentId))
            pageInfoObject.put("content_id", contentId);
        if (!TextUtils.isEmpty(contentTitle))
            pageInfoObject.put("content_title", contentTitle);
        if (!TextUtils.isEmpty(contentType))
            pageInfoObject.put("content_type", contentType);
        if (!TextUtils.isEmpty(authorId))
            pageInfoObject.put("author_id", authorId);
        if (!TextUtils.isEmpty(url))
            pageInfoObject.put("url", url);
        if (!TextUtils.isEmpty(requestId))
            pageInfoObject.put("request_id", requestId);

        return pageInfoObject;
    }
}
