/*
 * Holds one user-behavior record as six nullable strings, set either through the full constructor
 * or through the setters. info() renders all six fields for logging, while toJsonObject()
 * serializes only the two fields that are persisted. The string constants name the JSON keys, and
 * toJsonObject uses PAGE_TITLE and CONTENT_CATEGORY.
 */
package com.sohu.mptv.ad.sdk.module.baidu.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：用户行为
 */
@SuppressWarnings("unused")
public class UserBehavior {
	// 用户性别
	public static final String USER_SEX = "userSex";
	// 观影偏好
	public static final String FAVORITE_BOOK = "favoriteBook";
	// 当前页面标题
	public static final String PAGE_TITLE = "pageTitle";
	// 当前页面标识
	public static final String PAGE_ID = "pageId";
	// 内容分类
	public static final String CONTENT_CATEGORY = "contentCategory";
	// 内容等级
	public static final String CONTENT_LAVEL = "contentLavel";

	public String userSex;
	public String favoriteBook;
	public String pageTitle;
	public String pageId;
	public String contentCategory;
	public String contentLavel;

	/**
	 * Leaves every field null. UserBehaviorInfos.readLocal builds records this way and then sets
	 * only the page title and the content category.
	 */
	public UserBehavior(){
	}

	public UserBehavior(String userSex, String favoriteBook, String pageTitle, String pageId, String contentCategory, String contentLavel){
		this.userSex = userSex;
		this.favoriteBook = favoriteBook;
		this.pageTitle = pageTitle;
		this.pageId = pageId;
		this.contentCategory = contentCategory;
		this.contentLavel = contentLavel;
	}

	public String getContentCategory() {
		return contentCategory;
	}

	public String getContentLavel() {
		return contentLavel;
	}

	public String getFavoriteBook() {
		return favoriteBook;
	}

	public String getPageId() {
		return pageId;
	}
	
	public String getPageTitle() {
		return pageTitle;
	}

	public String getUserSex() {
		return userSex;
	}

	/**
	 * Newline-separated dump of all six fields for log output; a null field prints as the text
	 * null.
	 */
	public String info(){
		return "\nuserSex = " + userSex + "\nfavoriteBook = " + favoriteBook + "\npageTitle = " + pageTitle +
				"\npageId = " + pageId + "\ncontentCategory = " + contentCategory + "\ncontentLavel = " + contentLavel;
	}

	public void setContentCategory(String contentCategory) {
		this.contentCategory = contentCategory;
	}
	
	public void setContentLavel(String contentLavel) {
		this.contentLavel = contentLavel;
	}

	public void setFavoriteBook(String favoriteBook) {
		this.favoriteBook = favoriteBook;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	
	public void setPageTitle(String pageTitle) {
		this.pageTitle = pageTitle;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	/**
	 * Only pageTitle and contentCategory are written, so a record restored from this JSON has its
	 * other four fields null. A null field is left out of the object, because org.json put with a
	 * null value removes the key.
	 */
	public JSONObject toJsonObject() throws JSONException{
		// 保存至本地的只有以下字段
		JSONObject jsonObject = new JSONObject();
		jsonObject.put(PAGE_TITLE, pageTitle);
		jsonObject.put(CONTENT_CATEGORY, contentCategory);
		return jsonObject;
	}
}
