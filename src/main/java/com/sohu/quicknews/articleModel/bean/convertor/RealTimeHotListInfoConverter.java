/*
 * Persists a single ChannelBean.RealTimeHotListInfo through greenDAO as JSON object text. When the
 * entity is loaded, the text is parsed back into that nested type with parseObject.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.ChannelBean;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RealTimeHotListInfoConverter implements PropertyConverter<ChannelBean.RealTimeHotListInfo, String> {

    @Override
    public ChannelBean.RealTimeHotListInfo convertToEntityProperty(String databaseValue) {
        return JSON.parseObject(databaseValue,ChannelBean.RealTimeHotListInfo.class);
    }

    @Override
    public String convertToDatabaseValue(ChannelBean.RealTimeHotListInfo entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
