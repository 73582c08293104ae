package com.yd.common.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 配置接口下发的一组广告位
 */
public class Ration implements Serializable {
    public List<AdPlace> adplaces = new ArrayList<>();

    public Ration parseData(JSONObject object) {
        JSONArray array = object.optJSONArray("adplaces");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject adPlace = array.optJSONObject(i);
            if (adPlace != null) adplaces.add(new AdPlace().parseData(adPlace));
        }
        return this;
    }
}
