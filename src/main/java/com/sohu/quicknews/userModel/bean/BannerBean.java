package com.sohu.quicknews.userModel.bean;

/**
 * 轮播图的一项
 */
public class BannerBean {
}
