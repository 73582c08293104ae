/*
 * Persists a list of VideoInfo from the common video widget package as a JSON array string. The
 * list is rebuilt from that string when greenDAO reads the entity.
 */
package com.sohu.quicknews.articleModel.bean.convertor;

import com.alibaba.fastjson.JSON;
import com.sohu.quicknews.commonLib.widget.video.VideoInfo;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VideoInfoConvertor implements PropertyConverter<List<VideoInfo>, String> {

    @Override
    public List<VideoInfo> convertToEntityProperty(String databaseValue) {
        return JSON.parseArray(databaseValue,VideoInfo.class);
    }

    @Override
    public String convertToDatabaseValue(List<VideoInfo> entityProperty) {
        return JSON.toJSONString(entityProperty);
    }
}
