/*
 * Loads the city list from the bundled cityList.txt asset, whose text is a top-level JSON array of
 * CitiesBean. parseCities keeps the parsed list in a private static field and also returns it, and
 * clearCities empties that shared list and drops the reference.
 */
package com.sohu.quicknews.articleModel.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.articleModel.bean.CitiesBean;

import java.io.InputStream;
import java.util.List;

public class CityListLoader {
    private static List<CitiesBean> cities;

    public static List<CitiesBean> loadCities(Context context) {
        List<CitiesBean> cities = null;
        LogUtil.debug("testuser", "AnalysisCityList");
        try {
            cities = parseCities(context.getAssets().open("cityList.txt"));
        } catch (Exception e) {
            // Failures are only printed, so the caller gets null.
            e.printStackTrace();
        }
        return cities;
    }

    public static List<CitiesBean> parseCities(InputStream inputStream)
            throws Exception {
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();
        String cityListStr = new String(buffer);
        // Surrounding whitespace is trimmed before parsing; if parsing throws, the field keeps
        // whatever list it held before.
        cities = JSON.parseArray(cityListStr.trim(), CitiesBean.class);
        return cities;
    }

    public static void clearCities() {
        // Clearing also empties the list earlier returned to callers, since they hold the same
        // object.
        if (cities != null)
            cities.clear();
        cities = null;
    }

}
