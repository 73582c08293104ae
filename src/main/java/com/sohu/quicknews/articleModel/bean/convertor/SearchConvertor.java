/*
 * Lets greenDAO keep a list of ArticleItemBean in one text column. The list is written as a JSON
 * array and parsed back into ArticleItemBean elements on load.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class SearchConvertor implements PropertyConverter<List<ArticleItemBean>, String> {

    @Override
    public List<ArticleItemBean> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,ArticleItemBean.class);
    }

    @Override
    public String convertToDatabaseValue(List<ArticleItemBean> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
