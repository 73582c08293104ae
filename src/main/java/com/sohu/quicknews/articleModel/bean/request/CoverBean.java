/*
 * Empty class with no fields or methods.
 */
package com.sohu.quicknews.articleModel.bean.request;

public class CoverBean {
}
