package com.sohu.shdataanalysis.pub;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfig;

import java.util.Random;

public class SpmHelper {

    /**
     * 输入元素拼接当前sessionId 生成 spmPath
     * @param spmA
     * @param pageId 为空时返回空串
     * @param modId
     * @param tabId
     * @param extParams 未使用
     * @return spmPath
     */
    public static String buildSpmPath(String spmA, String pageId, String modId,
                               String tabId, String extParams) {

        String sessionId;
        // An empty pageId gives "" whatever the other parts are.
        if (TextUtils.isEmpty(pageId)) {
            return "";
        }
        sessionId = CommonConfig.defaultSegment;

        String spm;
        // Null parts print as "null". For example, spmA "a", pageId "p", modId null, tabId "t" and
        // session id "s" give "a.p.null.t.s".
        spm = spmA + "." + pageId + "." + modId + "." + tabId + "." + sessionId;
        return spm;
    }

    /**
     * 生成当前页面的refSpm
     * @return refSpm
     */
    public static String buildRefererSpm(String pageName,String  moduleName , String tabName){
        if (TextUtils.isEmpty(pageName)) {
            return "";
        }

        String sessionId = CommonConfig.defaultSegment; //获取当前的sessionId
        String refSpm;
        // The first part is CommonConfig.siteCode, not a passed value.
        refSpm = CommonConfig.siteCode + "." + pageName + "." + moduleName + "." + tabName + "." + sessionId;
        return refSpm;
    }

    /**
     * 截取spmCnt中第一个'&'之前的部分
     * @param spmCnt 当前spmCnt
     * @param spmPrePath 未使用
     * @param emRefSpmPath 未使用
     * @return spm头部
     */
    public static String extractSpmHead(String spmCnt,String spmPrePath,String emRefSpmPath){

        if(spmCnt==null|| TextUtils.isEmpty(spmCnt))
            return  "";
        // "x&y" gives "x" and "&y" gives "". "&" alone splits to an empty array, which the length
        // check turns into "".
        if (spmCnt.contains("&")) {
            String[] split = spmCnt.split("&");
            if (split.length > 0) {
                return split[0];
            }
            return "";
        }
        return spmCnt;
    }

    /**
     * 供外部调用
     * @param spmCnt
     * @return spm头部
     */
    public static String extractSpmHead(String spmCnt) {
        return  extractSpmHead(spmCnt,"","");
    }


    /*******************
     * 新生成sessionid，时间戳与随机数字拼接，截取为20位
     * @return sessionId
     * */
    public static String generateSessionId() {
        // A 13-digit millisecond time gets 7 random digits appended. nextInt(9) yields 0 to 8, so
        // 9 is never added. Longer values are cut to 20 characters.
        long spmCurrentTime = System.currentTimeMillis();
        String sessionId = String.valueOf(spmCurrentTime);
        int length = sessionId.length();
        if (length < 20) {
            for (int i = 0; i < 20 - length; i++) {
                sessionId += new Random().nextInt(9);
            }
        }
        if (length > 20) {
            sessionId = sessionId.substring(0, 20);
        }
        return sessionId;
    }

    /**
     * buildSpmPath and buildRefererSpm read CommonConfig.defaultSegment, so any spm built after this
     * call carries the new id.
     */
    public static void refreshSessionId() {
        CommonConfig.defaultSegment = generateSessionId();
    }

    public static String getDefaultSpm(){
        // Example: siteCode "x" gives "x.0.0.0.0".
        return CommonConfig.siteCode+".0.0.0.0";
    }
}
