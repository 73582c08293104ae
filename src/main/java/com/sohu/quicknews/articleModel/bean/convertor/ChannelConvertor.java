/*
 * Lets greenDAO store a list of DetailEntityBean.ChannelsBean in one text column. The list is
 * written as a JSON array on save and parsed back into ChannelsBean elements when the entity is
 * loaded.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChannelConvertor implements PropertyConverter<List<DetailEntityBean.ChannelsBean>, String> {

    @Override
    public List<DetailEntityBean.ChannelsBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,DetailEntityBean.ChannelsBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<DetailEntityBean.ChannelsBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
