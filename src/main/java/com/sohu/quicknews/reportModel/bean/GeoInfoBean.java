/*
 * Serializable holder for one resolved location: city and its codes, business-area and POI names,
 * ids and center points, with latitude, longitude and accuracy all kept as strings.
 */
package com.sohu.quicknews.reportModel.bean;

import java.io.Serializable;

public class GeoInfoBean implements Serializable {
    /**
     * 城市名称.
     */
    public String city;

    /**
     * 城市的AdCode
     */
    public String adCode;

    /**
     * 城市Code
     */
    public String cityCode;

    /**
     * 商圈名称.
     */
    public String baName;

    /**
     * 纬度.
     */
    public String latitude;
    /**
     * 经度.
     */
    public String longitude;


    /**
     * POI名.
     */
    public String aoiName;

    /**
     * POI Id.
     */
    public String aoiId;



    /**
     * POI Code.
     */
    public String aoiCode;

    /**
     * 商圈 PointCenter
     */
    public String baCenterPoint;

    /**
     * POI PointCenter
     */
    public String aoiCenterPoint;



    public String accuracy;


    /**
     * Starts false on each new instance; no code in this class changes it.
     */
    public boolean hasInited = false;

    public long ts;
}
