/*
 * Per-spm counters and random ids held in static HashMaps that every caller in the process shares,
 * kept until the matching reset method runs. Nothing here synchronizes access to the maps.
 */
package com.sohu.businesslibrary.articleModel.manager;

import android.text.TextUtils;

import com.sohu.commonLib.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 按spm记录曝光、点击次数及随机id
 */
public class ArticleParamManager {
    private static Map<String,Integer> exposeCountMap =new HashMap<>();
    private static Map<String,String> deviceIdMap =new HashMap<>();
    private static Map<String,Integer> clickCountMap = new HashMap<>();

    public static void incExposeCount(String spm){
        exposeCountMap.put(spm,getExposeCount(spm)+1);
    }
    /**
     * A spm that was never incremented or reset reads as 0.
     */
    public static int getExposeCount(String spm){
        Integer count= exposeCountMap.get(spm);
        if(count==null){
            return  0;
        }
        return count;
    }

    /**
     * Unlike incExposeCount, this returns the new value. On an empty map, the first call stores
     * and returns 1.
     */
    public static int incClickCount(String spm){
        Integer cnt = clickCountMap.get(spm);
        if(cnt == null){
            cnt = 0;
        }
        cnt++;
        clickCountMap.put(spm,cnt);
        return cnt;
    }

    /**
     * Creates the id lazily on first request. A stored id that is empty is replaced in the same
     * way.
     */
    public static String getDeviceId(String spm){
        String deviceId = deviceIdMap.get(spm);
        if(TextUtils.isEmpty(deviceId)){
            deviceId = DeviceUtil.getInstance().generateRandomId();
            deviceIdMap.put(spm,deviceId);
        }
        return deviceId;
    }
    /**
     * Sets the expose count to 1, whereas resetClickCount sets its count to 0, after which the
     * next incClickCount returns 1.
     */
    public static void resetExposeCount(String spm){
        exposeCountMap.put(spm,1);
    }

    public static void resetClickCount(String spm){
        clickCountMap.put(spm,0);
    }
    public static void resetDeviceId(String spm){
        deviceIdMap.put(spm,DeviceUtil.getInstance().generateRandomId());
    }
}
