/*
 * Serialises a list of SpecialBean to a JSON array string for storage. When greenDAO reads the
 * column, parseArray rebuilds the SpecialBean elements.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.SpecialBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SpecialConvertor implements PropertyConverter<List<SpecialBean>, String> {

    @Override
    public List<SpecialBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,SpecialBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<SpecialBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
