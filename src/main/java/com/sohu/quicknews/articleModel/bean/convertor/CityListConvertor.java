/*
 * Serialises a list of CityListBean into a JSON array string for greenDAO to store. On load it
 * rebuilds the list from that string, mapping each array element onto a CityListBean.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.CityListBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class CityListConvertor implements PropertyConverter<List<CityListBean>, String> {

    @Override
    public List<CityListBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,CityListBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<CityListBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
