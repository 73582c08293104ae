/*
 * Holds one page-view record of six profile fields as plain strings, set through the six-argument
 * constructor or the setters. info() renders every field for logging, while toJson writes only
 * pageTitle and contentCategory, so a record that UserBehaviorManager rebuilds from that JSON has
 * the other four fields null.
 */
package app.ad.behavior;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 用户画像数据
 */
public class UserBehavior {

    public String userSex;
    public String favoriteBook;
    public String pageTitle;
    public String pageId;
    public String contentCategory;
    public String contentLevel;

    /**
     * Key names for the JSON form; only PAGE_TITLE and CONTENT_CATEGORY are used, by toJson and by
     * the manager's restore.
     */
    public static final String USER_SEX = "userSex";
    public static final String FAVORITE_BOOK = "favoriteBook";
    public static final String PAGE_TITLE = "pageTitle";
    public static final String PAGE_ID = "pageId";
    public static final String CONTENT_CATEGORY = "contentCategory";
    public static final String CONTENT_LEVEL = "contentLavel";

    /**
     * ****** 【可见】 参数的 getter 方法 ******
     */

    public String getUserSex() {
        return userSex;
    }

    public String getFavoriteBook() {
        return favoriteBook;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageId() {
        return pageId;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public String getContentLevel() {
        return contentLevel;
    }

    public String info() {
        return "" +
                "\nuserSex = " + userSex +
                "\nfavoriteBook = " + favoriteBook +
                "\npageTitle = " + pageTitle +
                "\npageId = " + pageId +
                "\ncontentCategory = " + contentCategory +
                "\ncontentLavel = " + contentLevel;
    }

    /**
     * JSONObject.put removes a key whose value is null, so a record without a title or category is
     * serialized without that key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject userBehavior = new JSONObject();
        userBehavior.put(PAGE_TITLE, pageTitle);
        userBehavior.put(CONTENT_CATEGORY, contentCategory);
        return userBehavior;
    }

    public UserBehavior(
            String userSex,
            String favoriteBook,
            String pageTitle,
            String pageId,
            String contentCategory,
            String contentLevel) {
        this.userSex = userSex;
        this.favoriteBook = favoriteBook;
        this.pageTitle = pageTitle;
        this.pageId = pageId;
        this.contentCategory = contentCategory;
        this.contentLevel = contentLevel;
    }

    /**
     * Leaves every field null; the manager uses it when rebuilding records from stored JSON.
     */
    public UserBehavior() {
    }

    public void setUserSex(String sex) {
        userSex = sex;
    }

    public void setFavoriteBook(String book) {
        favoriteBook = book;
    }

    public void setPageTitle(String title) {
        pageTitle = title;
    }

    public void setPageId(String id) {
        pageId = id;
    }

    public void setContentCategory(String category) {
        contentCategory = category;
    }

    public void setContentLevel(String level) {
        contentLevel = level;
    }
}
