/*
 * Stores a list of FilterWordBean as JSON array text in one greenDAO column and parses it back on
 * load. Malformed stored text makes fastjson throw a JSONException while reading.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.FilterWordBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class FilterWordConvertor implements PropertyConverter<List<FilterWordBean>, String> {

    @Override
    public List<FilterWordBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,FilterWordBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<FilterWordBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
