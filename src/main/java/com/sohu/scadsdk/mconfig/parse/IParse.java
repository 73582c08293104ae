package com.sohu.scadsdk.mconfig.parse;

import com.sohu.scadsdk.mconfig.bean.MConfigBean;

import java.util.Map;

/**
 * 配置解析接口
 */
public interface IParse {

    /**
     * 正常状态，服务端
     */
    int STATUS_OK = 0;

    /**
     * 状态字段
     */
    String STATUS = "status";

    /**
     * 数据集合
     */
    String DATA = "data";
    /**
     * 聚合广告配置List
     */
    String MEDIATION_ADS = "mediation_ads";
    /**
     * 广告平台标识
     */
    String ADTYPE = "adtype";
    /**
     * 权重
     */
    String WEIGHT = "weight";
    /**
     * 广告ID
     */
    String AD_IDS = "ad_ids";
    /**
     * 形式
     */
    String FORM = "form";
    /**
     * 广告位id
     */
    String ID = "id";
    /**
     * 缓存数量，默认0
     */
    String CACHE_NUM = "cache_num";
    /**
     * 底价系统广告ID
     */
    String SOHU_AD_ID = "sohu_ad_id";
    /**
     * 是否预加载
     */
    String PRELOAD = "preload";
    /**
     * 广告模板
     */
    String AD_TEMPLATE = "ad_template";
    /**
     * 各广告平台的初始化配置
     */
    String INIT_CTR = "init_ctr";
    /**
     * 值
     */
    String VALUE = "value";

    /**
     * 解析方法
     *
     * @param jsonStr 配置json
     */
    Map<String, MConfigBean> parse(String jsonStr) throws Exception;

}
