/*
 * Stores a single GuessInfo as JSON object text and restores it with parseObject. The column
 * therefore holds one object, not an array.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.GuessInfo;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GuessInfoConvertor implements PropertyConverter<GuessInfo, String> {

    @Override
    public GuessInfo convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue,GuessInfo.class);
    }

    @Override
    public String convertToDatabaseValue(GuessInfo entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
