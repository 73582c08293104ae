/*
 * Lets greenDAO store a list of picture beans in one text column as a JSON array. The list is
 * written with fastjson and parsed back into GuessPicBean objects on load.
 */
package com.sohu.quicknews.guessModel.db;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.guessModel.bean.GuessPicBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GuessPicListConverter implements PropertyConverter<List<GuessPicBean>, String> {

    /**
     * greenDAO calls this method when reading a row and the other one when writing a row.
     */
    @Override
    public List<GuessPicBean> convertToEntityProperty(String databaseValue) {
        return fromJson(databaseValue);
    }

    @Override
    public String convertToDatabaseValue(List<GuessPicBean> entityProperty) {
        return toJson(entityProperty);
    }

    public List<GuessPicBean> fromJson(String json) {
        return JSON.parseArray(json, GuessPicBean.class);
    }

    public String toJson(List<GuessPicBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
