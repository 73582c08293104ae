/*
 * Lets greenDAO keep a topic's option list in one text column as a JSON array. fastjson serializes
 * it on save and parses it back into TopicOption objects on load.
 */
package com.sohu.quicknews.guessModel.db;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.guessModel.bean.TopicOption;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class TopicOptionListConverter implements PropertyConverter<List<TopicOption>, String> {

    /**
     * greenDAO calls this method when reading a row and the other one when writing a row.
     */
    @Override
    public List<TopicOption> convertToEntityProperty(String databaseValue) {
        return fromJson(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(List<TopicOption> entityProperty) {
        return toJson(entityProperty);
    }

    public List<TopicOption> fromJson(String json) {
        return JSON.parseArray(json, TopicOption.class);
    }

    public String toJson(List<TopicOption> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
