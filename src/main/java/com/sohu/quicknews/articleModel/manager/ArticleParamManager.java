/*
 * Keeps three values per spm key in static maps: a spm-D counter, a page counter, and a pvid that
 * is reused until it is reset. Nothing is persisted, so every value starts over with the process.
 */
package com.sohu.quicknews.articleModel.manager;

import android.text.TextUtils;

import com.sohu.commonLib.utils.DeviceUtil;

import java.util.HashMap;
import java.util.Map;

public class ArticleParamManager {

    private static Map<String, Integer> spmDMap = new HashMap<>();
    private static Map<String, Integer> pageMap = new HashMap<>();
    private static Map<String, String> pvidMap = new HashMap<>();

    /**
     * An unseen key starts from 0, so the first call returns 1. After resetChannelSpmD the next
     * call also returns 1.
     */
    public static int getChannelSpmDAndAdd(String spm) {
        Integer page = spmDMap.get(spm);
        if (page == null) {
            page = 0;
        }
        page = page + 1;
        spmDMap.put(spm, page);
        return page;
    }

    public static void resetChannelSpmD(String spm) {
        spmDMap.put(spm, 0);
    }

    public static int getChannelPage(String spm) {
        Integer page = pageMap.get(spm);
        if (page == null) {
            return 0;
        }
        return page;
    }

    public static void addChannelPage(String spm) {
        int page = getChannelPage(spm);
        page = page + 1;
        pageMap.put(spm, page);

    }

    /**
     * A reset stores 1, while an unseen key reads as 0. So addChannelPage right after a reset
     * stores 2, but on a fresh key it stores 1.
     */
    public static void resetChannelPage(String spm) {
        pageMap.put(spm, 1);
    }

    /**
     * An absent or empty stored value gets a new pvid. The same pvid is then returned until
     * resetPvid replaces it.
     */
    public static String getPvid(String spm) {
        String pvid = pvidMap.get(spm);
        if (TextUtils.isEmpty(pvid)) {
            pvid = DeviceUtil.getInstance().generatePvId();
            pvidMap.put(spm, pvid);
        }
        return pvid;
    }

    public static void resetPvid(String spm) {
        String pvid = DeviceUtil.getInstance().generatePvId();
        pvidMap.put(spm, pvid);
    }
}
