/*
 * Stores one RecTagBean as JSON object text in a greenDAO column. On load, parseObject turns that
 * text back into a RecTagBean.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.RecTagBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RecTagConvertor implements PropertyConverter<RecTagBean,String> {

    @Override
    public RecTagBean convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue,RecTagBean.class);
    }

    @Override
    public String convertToDatabaseValue(RecTagBean entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
