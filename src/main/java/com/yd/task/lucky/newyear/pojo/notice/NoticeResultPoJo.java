/*
 * Turns one JSON notice response into a paging flag, title, tips and a list of NoticePoJo items.
 * Each item is built by handing that array element's string form to NoticePoJo.parseData.
 */
package com.yd.task.lucky.newyear.pojo.notice;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeResultPoJo extends BasePoJo<NoticeResultPoJo> implements Serializable {
    public boolean isMore;
    public String title;
    public String tips;
    public List<NoticePoJo> noticePoJos;

    @Override
    public NoticeResultPoJo parseData(String jsonData) {
        try {
            JSONObject jObject = parseDataJsonObject(jsonData);
            isMore = jObject.optBoolean("has_more");
            tips = jObject.optString("tips");
            title = jObject.optString("title");
            // The list stays null when "list" is missing or JSON null, so null differs from an
            // empty list. A non-array value makes optJSONArray return null and the loop throws;
            // the empty catch then returns this with earlier fields already set.
            if (!jObject.isNull("list")) {
                noticePoJos = new ArrayList<>();
                JSONArray moreArray = jObject.optJSONArray("list");
                for (int i = 0; i < moreArray.length(); i++) {
                    noticePoJos.add(new NoticePoJo().parseData(moreArray.optString(i)));
                }
            }
        } catch (Exception e) {

        }
        return this;
    }
}
