/*
 * Maps a list of DetailEntityBean.GuessBean to a JSON array string when greenDAO saves the entity.
 * When the entity is read, it parses that string back into GuessBean elements.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GuessConvertor implements PropertyConverter<List<DetailEntityBean.GuessBean>, String> {

    @Override
    public List<DetailEntityBean.GuessBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,DetailEntityBean.GuessBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<DetailEntityBean.GuessBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
