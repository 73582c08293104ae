/*
 * Lets greenDAO persist a list of DetailEntityBean.ImagesBean as one JSON array string. The list
 * is rebuilt element by element as ImagesBean when the column is read back.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ImageConvertor implements PropertyConverter<List<DetailEntityBean.ImagesBean>, String> {

    @Override
    public List<DetailEntityBean.ImagesBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,DetailEntityBean.ImagesBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<DetailEntityBean.ImagesBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
