/*
 * Maps a list of DetailEntityBean.VideosBean to one JSON array string for greenDAO. When the
 * entity is loaded, the array is parsed back into VideosBean elements.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VideoConvertor implements PropertyConverter<List<DetailEntityBean.VideosBean>,String> {

    @Override
    public List<DetailEntityBean.VideosBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,DetailEntityBean.VideosBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<DetailEntityBean.VideosBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
