/*
 * Builds BuryPointBean records and the dotted path strings stored in their deviceInfo field. It
 * also creates time-based ids and a persisted device id. The path helpers split a dot-separated
 * path, act only when it has at least 4 segments, and then rewrite some segments. A 4-segment
 * result always gets CommonConfig.defaultSegment appended as a fifth segment. Builders chain: each
 * createBeanWith* method calls the previous one and adds one field. Child beans copy their
 * parent's event data and rewrite its path.
 */
package com.sohu.shdataanalysis.pub;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfig;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import java.util.Random;

/**
 *
 * 创建埋点bean的工具类
 */
public class BuryPointUtils {

    /**
     * A 13-digit millisecond count plus 5 random digits gives an 18-character id. Each random
     * digit comes from nextInt(9), so it is 0 to 8 and never 9.
     */
    public static String generateId() {
        StringBuilder sb = new StringBuilder();
        String timeMillis = String.valueOf(System.currentTimeMillis());
        sb.append(timeMillis);
        for (int i = 0; i < 5; i++) {
            sb.append(String.valueOf(new Random().nextInt(9)));
        }
        return sb.toString();
    }

    /**
     * Pads the millisecond count to exactly 16 characters with random digits 0 to 8, or cuts a
     * longer count down to 16. For example, 13 digits plus 3 random digits gives 16.
     */
    public static String generateShortId() {
        String timeMillis = String.valueOf(System.currentTimeMillis());
        int length = timeMillis.length();
        if (length < 16) {
            for (int i = 0; i < 16 - length; i++) {
                timeMillis += new Random().nextInt(9);
            }
        }
        if (length > 16) {
            return timeMillis.substring(0, 16);
        }
        return timeMillis;
    }

    /**
     * Reads the id from the "shBuryData" preferences under the key "SUV". Only when it is missing
     * or empty is a new one generated and stored with commit, so later calls return the same
     * value.
     */
    public static String getSuv(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("shBuryData", Context.MODE_PRIVATE);
        String suv = sharedPreferences.getString("SUV", "");

        if (TextUtils.isEmpty(suv)) {
            suv = generateShortId();
            sharedPreferences.edit().putString("SUV", suv).commit();
        }

        return suv;
    }

    /**
     * Works like generateShortId with a length of 20, so a 13-digit count gets 7 random digits.
     */
    public static String generateLongId() {
        String timeMillis = String.valueOf(System.currentTimeMillis());
        int length = timeMillis.length();
        if (length < 20) {
            for (int i = 0; i < 20 - length; i++) {
                timeMillis += new Random().nextInt(9);
            }
        }
        if(length>20){
            return timeMillis.substring(0, 20);
        }
        return timeMillis;
    }

    /**
     * Paths with fewer than 4 segments, or null or empty paths, leave deviceInfo as an empty
     * string and eventName unset. Otherwise segment 0 becomes the site code and segment 1 becomes
     * the event name. For example, "x.click.p.b" becomes siteCode.click.p.b.defaultSegment, and in
     * a 5-segment path the last segment is replaced by the default segment. Segments beyond the
     * fifth are kept as they are.
     */
    public static BuryPointBean createBeanFromPath(String path, String verCode, String extraInfo) {
        BuryPointBean pvBean = new BuryPointBean();
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(path)) {
            String[] strs = path.split("\\.");

            if (strs.length >= 4) {
                //第一个替换成站点号
                strs[0] =CommonConfig.siteCode;
                if (strs.length == 5) {
                    strs[4] = CommonConfig.defaultSegment;
                }

                //点击事件类型
                pvBean.eventName = strs[1];
                //拼接

                for (int i = 0; i < strs.length; i++) {
                    // Dots are added after every segment except the last, so no trailing dot
                    // appears. Only a 4-segment path gets the extra default segment.
                    if (i == strs.length - 1) {
                        sb.append(strs[i]);
                        if (strs.length == 4) {
                            sb.append(".");
                            sb.append(CommonConfig.defaultSegment);
                        }
                    } else {
                        sb.append(strs[i]);
                        sb.append(".");
                    }
                }

            }

        }
        pvBean.deviceInfo = sb.toString();
        pvBean.appVersion = verCode;
        pvBean.extraInfo = extraInfo;

        return pvBean;
    }


    /**
     * 规格化path中的站点号和分段号
     * @param path path
     * @return String
     */
    public static String normalizePath(String path) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(path)) {
            String[] strs = path.split("\\.");

            if (strs.length >= 4) {
                strs[0] =CommonConfig.siteCode;
                if (strs.length == 5) {
                    strs[4] = CommonConfig.defaultSegment;
                }
                //拼接
                for (int i = 0; i < strs.length; i++) {
                    if (i == strs.length - 1) {
                        sb.append(strs[i]);
                        if (strs.length == 4) {
                            sb.append(".");
                            sb.append(CommonConfig.defaultSegment);
                        }
                    } else {
                        sb.append(strs[i]);
                        sb.append(".");
                    }
                }

            }

        }

        return sb.toString();
    }

    /**
     * Segment 2 becomes pageId. Segment 3 becomes currentBlockId only in a 5-segment path, so in a
     * 4-segment path the old block segment is kept and the default segment is appended. Unlike
     * normalizePath, segment 0 is left unchanged.
     */
    public static String replacePathParts(String path,String pageId,String currentBlockId) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(path)) {
            String[] strs = path.split("\\.");

            if (strs.length >= 4) {
                strs[2] = pageId;
                if (strs.length == 5) {
                    strs[3] = currentBlockId;
                }
                //拼接
                for (int i = 0; i < strs.length; i++) {
                    if (i == strs.length - 1) {
                        sb.append(strs[i]);
                        if (strs.length == 4) {
                            sb.append(".");
                            sb.append(CommonConfig.defaultSegment);
                        }
                    } else {
                        sb.append(strs[i]);
                        sb.append(".");
                    }
                }

            }

        }

        return sb.toString();
    }

    /**
     * pageId is stored in startTime and currentBlockId in endTime. createChildBeanWithPage later
     * reads these fields back as the page and block segments.
     */
    public static BuryPointBean createBeanWithKey(String eventName, String pageId, String currentBlockId, String extraInfo) {
        BuryPointBean pvBean = new BuryPointBean();
        pvBean.eventName = eventName;
        pvBean.startTime = pageId;
        pvBean.endTime = currentBlockId;
        pvBean.extraInfo = extraInfo;

        pvBean.deviceInfo = SpmHelper.buildRefererSpm(eventName,pageId,currentBlockId);

        return pvBean;
    }

    public static BuryPointBean createBeanWithEvent(String eventName, String pageId, String currentBlockId, String verCode, String extraInfo){
        BuryPointBean pvBean = createBeanWithKey(eventName,pageId,currentBlockId,extraInfo);

        pvBean.appVersion = verCode;

        return pvBean;
    }

    public static BuryPointBean createBeanWithPage(String eventName, String pageId, String currentBlockId, String verCode, PageInfoBean pageInfoBean, String extraInfo) {
        BuryPointBean pvBean = createBeanWithEvent(eventName,pageId,currentBlockId, verCode, extraInfo);

        pvBean.pageInfo = pageInfoBean;

        return pvBean;
    }

    /**
     * A non-empty specifiedKey replaces the path. Otherwise the same buildRefererSpm value that
     * createBeanWithKey already set is computed again.
     */
    public static BuryPointBean createBeanWithPageAndKey(String eventName, String pageId, String currentBlockId, String verCode, PageInfoBean pageInfoBean, String specifiedKey, String extraInfo) {
        BuryPointBean pvBean = createBeanWithPage(eventName,pageId,currentBlockId, verCode, pageInfoBean, extraInfo);

        if(!TextUtils.isEmpty(specifiedKey)){
            pvBean.deviceInfo = specifiedKey;
        }else{
            pvBean.deviceInfo = SpmHelper.buildRefererSpm(eventName,pageId,currentBlockId);
        }

        return pvBean;
    }

    /**
     * Same as createChildBeanWithPage with an empty version and no page info.
     */
    public static BuryPointBean createChildBean(BuryPointBean parent, String startTime, String endTime) {
        return createChildBeanWithPage(parent, startTime, endTime, "", null);
    }

    /**
     * The parent must not be null. The child's startTime and endTime go into path segments 2 and 3
     * through replacePathParts, while the event name, extra info and flag come from the parent.
     */
    public static BuryPointBean createChildBeanWithPage(BuryPointBean parent, String startTime, String endTime, String verCode, PageInfoBean pageInfoBean) {
        BuryPointBean pvBean = new BuryPointBean();

        pvBean.startTime = startTime;
        pvBean.endTime = endTime;
        pvBean.appVersion = verCode;
        pvBean.pageInfo = pageInfoBean;

        pvBean.eventName = parent.eventName;
        pvBean.extraInfo = parent.extraInfo;
        pvBean.flagged = parent.flagged;

        pvBean.deviceInfo = replacePathParts(parent.deviceInfo,startTime,endTime);


        return pvBean;
    }

}
