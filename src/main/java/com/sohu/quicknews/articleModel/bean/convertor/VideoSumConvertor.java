/*
 * Converts a list of VideoSumBean to JSON array text for a single greenDAO column. When the row is
 * loaded, parseArray rebuilds the list with VideoSumBean elements.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VideoSumConvertor implements PropertyConverter<List<VideoSumBean>,String> {

    @Override
    public List<VideoSumBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,VideoSumBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<VideoSumBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
