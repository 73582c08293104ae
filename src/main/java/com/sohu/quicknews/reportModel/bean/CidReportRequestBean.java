package com.sohu.quicknews.reportModel.bean;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;

/**
 * Inherits the shared request fields from BaseRequestBean. Unlike the report beans, its String
 * fields start as null, and cidType stays 0 until it is set to 1.
 */
public class CidReportRequestBean extends BaseRequestBean {
    /**
     * cid
     * type:String
     * exception:optional
     */
    public String cid;

    /**
     * 类型
     * type:int
     * exception:optional
     * 固定传1
     */
    public int cidType;

    /**
     * 设备型号
     * type:String
     * exception:optional
     * 一般是 Build.Model
     * 内部调试阶段重写到请求的header之中
     */
    public String model;

    /**
     * 品牌
     * type:String
     * exception:optional
     * 一般是 Build.BRAND
     * 内部调试阶段重写到请求的header之中
     */
    public String brand;

    /**
     * 操作系统版本
     * type:String
     * exception:optional
     *  Build.VERSION.RELEASE
     * 内部调试阶段重写到请求的header之中
     */
    public String osVersion;


    /**
     * 应用版本号
     * type:String
     * exception:optional
     * 内部调试阶段重写到请求的header之中
     */
    public String appVersion;



}
