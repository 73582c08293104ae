/*
 * Lets greenDAO store an OperationItemFlag column as a JSON string, using fastjson in both
 * directions.
 */
package com.sohu.quicknews.articleModel.bean;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * 将推荐卡片标识转换为字符串
 */
public class OperationItemFlagConvertor implements PropertyConverter<OperationItemFlag, String> {
    @Override
    public OperationItemFlag convertToEntityProperty(String databaseValue) {
        // Parses the stored JSON text back into a new OperationItemFlag.
        return JSON.parseObject(databaseValue, OperationItemFlag.class);
    }

    @Override
    public String convertToDatabaseValue(OperationItemFlag entityProperty) {
        // Serializes every property fastjson sees on the flag into one JSON string for the column.
        return JSON.toJSONString(entityProperty);
    }
}
