/*
 * Parses a notice-list JSON response into public fields: the has_more flag, the tips text, the
 * title, and a list of NoticePoJo records. Each array element is passed as its string form to
 * NoticePoJo.parseData. parseData fills this instance in place and returns it, so it can be
 * chained after construction.
 */
package com.yd.task.lucky.pojo.notice;

import com.yd.base.pojo.BasePoJo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeResultPoJo
        extends BasePoJo<NoticeResultPoJo>
        implements Serializable {
    /**
     * 是否有更多
     * "has_more": true,
     */
    public boolean isMore;

    /**
     * 提示语
     * "tips": "24小时内，2张",
     */
    public String tips;

    /**
     * 标题
     * "title": "通知类型",
     */
    public String title;

    /**
     * 列表
     */
    public List<NoticePoJo> noticePoJos;

    @Override
    public NoticeResultPoJo parseData(String data) {
        try {
            JSONObject jsonObject = parseDataJsonObject(data);

            // Missing keys fall back to org.json defaults: false for has_more, and an empty string
            // for tips and title.
            isMore = jsonObject.optBoolean("has_more");
            tips = jsonObject.optString("tips");
            title = jsonObject.optString("title");

            // noticePoJos stays null when "list" is absent or JSON null, so callers must tell that
            // case apart from an empty array, which yields an empty list.
            if (!jsonObject.isNull("list")) {
                noticePoJos = new ArrayList<>();

                JSONArray jsonArray = jsonObject.optJSONArray("list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    NoticePoJo recordPoJo = new NoticePoJo().parseData(
                            jsonArray.optString(i)
                    );

                    noticePoJos.add(recordPoJo);
                }
            }
        } catch (Exception e) {

        }
        // Any exception is swallowed, so fields assigned before the failure keep their values and
        // this is still returned.
        return this;
    }
}
