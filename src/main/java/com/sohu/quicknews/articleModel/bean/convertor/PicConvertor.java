/*
 * Converts a list of PicBean to a JSON array string on save. On load, parseArray turns the stored
 * text back into PicBean elements.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.PicBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class PicConvertor implements PropertyConverter<List<PicBean>,String> {

    @Override
    public List<PicBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,PicBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<PicBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
