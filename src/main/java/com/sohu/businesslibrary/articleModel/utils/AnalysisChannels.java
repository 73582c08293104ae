/*
 * Loads the channel list from the channels.txt asset, a JSON object whose "content" array is
 * parsed into ChannelBeans. The last parsed list is kept in a shared static field until
 * clearChannels empties it.
 */
package com.sohu.businesslibrary.articleModel.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AnalysisChannels {

    /**
     * Set by parseChannels and emptied by clearChannels; on success, loadChannels returns this
     * same list object.
     */
    public static List<ChannelBean> channels;

    /**
     * 读取资源频道文件
     */
    public static List<ChannelBean> loadChannels(Context context) {
        List<ChannelBean> list;

        try {
            InputStream in = context.getAssets().open("channels.txt");
            list = parseChannels(in);
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }

    /**
     * 读取并解析频道数据
     */
    public static List<ChannelBean> parseChannels(InputStream in) throws Exception {
        channels = new ArrayList<>();

        // Sizes the buffer by available() and fills it with a single read; the text is decoded
        // with the platform default charset.
        byte[] buffer = new byte[in.available()];
        in.read(buffer);
        in.close();
        String json = new String(buffer);

        JSONObject jsonObject = JSON.parseObject(json);
        // fastjson's getJSONArray returns null for a missing "content" key, so toString throws,
        // and loadChannels turns that into null.
        String jsonArrayStr = jsonObject.getJSONArray("content").toString();
        channels = JSON.parseObject(jsonArrayStr,
                new TypeReference<ArrayList<ChannelBean>>() {
                });

        return channels;
    }

    /**
     * 清理内存
     */
    public static void clearChannels() {
        if (channels != null) {
            channels.clear();
        }

        // clear() empties the same list object, so a list obtained earlier from loadChannels or
        // parseChannels becomes empty too.
        channels = null;
    }
}
