/*
 * Keeps one DetailEntityBean.MediaBean in a single greenDAO text column. The object is written as
 * JSON object text and read back with parseObject into a MediaBean.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class MediaConvertor implements PropertyConverter<DetailEntityBean.MediaBean,String> {

    @Override
    public DetailEntityBean.MediaBean convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue,DetailEntityBean.MediaBean.class);
    }

    @Override
    public String convertToDatabaseValue(DetailEntityBean.MediaBean entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
