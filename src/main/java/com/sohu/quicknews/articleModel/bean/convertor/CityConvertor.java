/*
 * Converts a CitiesBean list to and from a JSON array string so greenDAO can keep it in a single
 * column. The stored text must be a JSON array for parseArray to read it back.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.CitiesBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CityConvertor implements PropertyConverter<List<CitiesBean>, String> {

    @Override
    public List<CitiesBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,CitiesBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<CitiesBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
