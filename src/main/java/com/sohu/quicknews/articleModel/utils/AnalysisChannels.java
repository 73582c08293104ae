/*
 * Loads the channel list bundled in the app's assets as channels.txt. parse reads the JSON text,
 * takes its "content" array and converts it to ChannelBean objects. The result is kept in a shared
 * static list, which clearChannelBeans empties and resets.
 */
package com.sohu.quicknews.articleModel.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.bean.ChannelBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AnalysisChannels {

    public static List<ChannelBean> channelBeanList;


    /**
     * Returns null instead of throwing when the asset is missing or its JSON cannot be parsed.
     */
    public static List<ChannelBean> getChannelBeanList(Context context) {
        try {
            return parse(context.getAssets().open("channels.txt"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static List<ChannelBean> parse(InputStream is) throws Exception {
        channelBeanList = new ArrayList<>();
        byte[] buffer = new byte[is.available()];
        is.read(buffer);
        is.close();
        String text = new String(buffer);
        JSONObject jsonObject = JSON.parseObject(text);
        JSONArray jsonArray = jsonObject.getJSONArray("content");
        channelBeanList = JSON.parseObject(jsonArray.toString(), new TypeReference<ArrayList<ChannelBean>>(){});
        return channelBeanList;
    }

    /**
     * Clearing before nulling also empties the list for any caller still holding the reference
     * that parse returned.
     */
    public static void clearChannelBeans() {
        if (channelBeanList != null) {
            channelBeanList.clear();
        }
        channelBeanList = null;
    }
}
