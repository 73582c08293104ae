package com.sohu.businesslibrary.commonLib.bean;

/**
 * 占位用的空数据类
 **/
public final class PlaceholderBean {

}
