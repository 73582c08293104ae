/*
 * Loads the channel list from the bundled channels.txt asset, parsed with fastjson from the
 * content array of a top-level JSON object. parseChannels stores its result in the static channels
 * field and returns the same list, so loadChannels' caller and the field share one object until
 * clearChannels runs.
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

public class ChannelLoader {

    /**
     * Holds the most recently parsed list; loadChannels returns this same object rather than a
     * copy.
     */
    public static List<ChannelBean> channels;

    public static List<ChannelBean> loadChannels(Context context) {
        List<ChannelBean> channels = null;
        try {
            channels = parseChannels(context.getAssets().open("channels.txt"));
        } catch (Exception e) {
            // Failures are only printed, so the caller gets null.
            e.printStackTrace();
        }
        return channels;
    }

    public static List<ChannelBean> parseChannels(InputStream inputStream) throws Exception {
        // Resetting first means a parse failure after this point leaves an empty list in the field
        // rather than the previous one.
        channels = new ArrayList<ChannelBean>();
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();
        // Bytes are decoded with the platform default charset.
        String json = new String(buffer);
        JSONObject jsonObject = JSON.parseObject(json);
        JSONArray jsonArray = jsonObject.getJSONArray("content");
        // The anonymous TypeReference subclass keeps the generic element type, so items come back
        // as ChannelBean rather than plain JSON objects.
        channels = JSON.parseObject(jsonArray.toString(), new TypeReference<ArrayList<ChannelBean>>() {
        });
        return channels;
    }

    public static void clearChannels() {
        // Clearing before dropping the reference also empties any list a caller got from
        // loadChannels, since it is the same object.
        if (channels != null)
            channels.clear();
        channels = null;
    }
}
