/*
 * Stores a List<Integer> as JSON array text such as [1,2,3]. When greenDAO loads the entity, it
 * parses the text back into Integer elements.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerListConvertor implements PropertyConverter<List<Integer>, String> {

    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,Integer.class);
    }

    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
