/*
 * Funnels analytics calls into the library classes. It builds BuryPointBean objects from spm B, C
 * and D segments plus optional scm, page info and a pv id, sends events and page views through
 * EventReporter, stores a bury in BuryPointHolder and registers the user with EventConfigure. The
 * methods in the short-name section add no logic; each forwards to one of the longer-named
 * methods, so both names reach the same library call. The class has no fields, so it imposes no
 * call order of its own. assembleExt separately turns a ResourceBean and extra fields into a JSON
 * string.
 */
package com.sohu.commonLib.dataAnalysisModel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.shdataanalysis.bean.UserInfoBean;
import com.sohu.shdataanalysis.pub.BuryPointHolder;
import com.sohu.shdataanalysis.pub.BuryPointUtils;
import com.sohu.shdataanalysis.pub.EventConfigure;
import com.sohu.shdataanalysis.pub.EventReporter;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static pass-throughs to the analytics library. Every method hands its arguments unchanged to
 * BuryPointUtils, EventReporter, BuryPointHolder or EventConfigure, with no null or range checks of its
 * own.
 */
public class DataAnalysisUtil {
    public static String getBuryId() {
        return BuryPointUtils.generateLongId();
    }
    public static void sendEvent(PageInfoBean evPageInfoBean, BuryPointBean currentBury) {
        EventReporter.reportPageInfo(evPageInfoBean, currentBury);
    }
    /**
     * The three page-info senders differ only in how many PageInfoBean objects they pass. Each
     * picks the matching reportPageInfo overload, with the pv and refer page infos placed before
     * the bury.
     */
    public static void sendEventWithPv(PageInfoBean evPageInfoBean ,PageInfoBean pvPageInfoBean, BuryPointBean currentBury) {
        EventReporter.reportPageInfo(evPageInfoBean, pvPageInfoBean, currentBury);
    }
    public static void sendEventWithRefer(PageInfoBean evPageInfoBean ,PageInfoBean pvPageInfoBean,PageInfoBean referPageInfoBean ,BuryPointBean currentBury) {
        EventReporter.reportPageInfo(evPageInfoBean, pvPageInfoBean,referPageInfoBean, currentBury);
    }

    /**
     * 通用静默上报
     */
    public static void sendSimpleEvent(String acode) {
        // All three spm segments are "0", and the pv id comes fresh from DeviceUtil's random
        // generator on each call, so the caller needs no bury of its own.
        BuryPointBean buryPointBean = createBuryPoint(SpmConst.VALUE_0, SpmConst.VALUE_0, SpmConst.VALUE_0, DeviceUtil.getInstance().generateRandomId());
        // An empty string, not null, goes as the extension; this is the same value sendBuryEvent
        // passes.
        sendEventExt(acode, buryPointBean,"");
    }

    /**
     * 通用上报
     */
    public static void sendBuryEvent(String acode, BuryPointBean currentBury) {
        EventReporter.reportEvent(acode, currentBury,"");
    }

    public static void sendEventWithPageInfo(String acode, BuryPointBean currentBury, PageInfoBean pageInfo, PageInfoBean referPageInfo, String aext) {
        EventReporter.reportEvent(acode,currentBury,pageInfo,referPageInfo,aext);
    }

    public static void sendEventWithExt(String acode, BuryPointBean currentBury, PageInfoBean pageInfo, String aext) {
        EventReporter.reportEvent(acode, currentBury,pageInfo, aext);
    }

    /**
     * 带扩展字段上报
     */
    public static void sendEventExt(String acode, BuryPointBean currentBury,String aext) {
        EventReporter.reportEvent(acode, currentBury,aext);
    }

    /**
     * bury里关于层级的赋值
     */
    public static BuryPointBean buildBuryPoint(BuryPointBean buryPointBean, String spmC, String spmD) {
       // The library derives the new bean from the given parent; only the C and D segments are
       // supplied here.
       return BuryPointUtils.createChildBean(buryPointBean, spmC, spmD);
    }

    public static BuryPointBean buildBuryPointWithScm(BuryPointBean buryPointBean, String spmC, String spmD, String scm, PageInfoBean pageInfoBean) {
        return BuryPointUtils.createChildBeanWithPage(buryPointBean, spmC, spmD, scm, pageInfoBean);
    }

    public static BuryPointBean createBuryPoint(String spmB, String spmC, String spmD, String pvId) {
        return BuryPointUtils.createBeanWithKey(spmB, spmC, spmD, pvId);
    }

    public static BuryPointBean createBuryPointWithScm(String spmB, String spmC, String spmD, String scm, PageInfoBean pageInfoBean, String pvId) {
        return BuryPointUtils.createBeanWithPage(spmB, spmC, spmD, scm, pageInfoBean, pvId);
    }


    /**
     * 构造 bury
     */
    public static BuryPointBean createBuryPointFull(String spmB, String spmC, String spmD, String scm, PageInfoBean pageInfoBean, String spm,String pvId) {
        return BuryPointUtils.createBeanWithPageAndKey(spmB, spmC, spmD, scm, pageInfoBean, spm, pvId);
    }

    /**
     * 构造 bury
     */
    public static BuryPointBean createBuryPointPvId(String spmB, String spmC, String spmD, String scm, String pvId) {
        return BuryPointUtils.createBeanWithEvent(spmB, spmC, spmD, scm, pvId);
    }

    public static void sendLogEvent(String timestamp, String logTime, PageInfoBean pageInfoBean, BuryPointBean currentBury) {
        EventReporter.reportPageView(timestamp, logTime, pageInfoBean,currentBury);
    }

    public static void sendLogEventWithRefer(String timestamp, String logTime, PageInfoBean pageInfoBean,PageInfoBean referPageInfo, BuryPointBean currentBury) {
        EventReporter.reportPageView(timestamp, logTime, pageInfoBean,referPageInfo,currentBury);
    }
    /**
     * Only sets the global bury through BuryPointHolder; no event is sent here.
     */
    public static void reportBury(BuryPointBean bury) {
        BuryPointHolder.setCurrent(bury);
    }

    public static void reportUserInfo() {
        // getUserId is called on this result without a null check, so this method must run only
        // once UserInfoManager holds a user.
        UserEntity userEntity = UserInfoManager.getUserInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("did", DeviceUtil.getInstance().getCid2());
            jsonObject.put("uuid",userEntity.getUserId());
        } catch (JSONException e) {
            // If a put throws, the trace is printed and execution continues, so setUserInfo still
            // runs with whichever keys were added before the failure.
            e.printStackTrace();
        }
        // The user id goes into the bean directly and also into the JSON under "uuid"; the second
        // bean argument is always an empty string.
        EventConfigure.setUserInfo(new UserInfoBean(userEntity.getUserId(),"",jsonObject));
    }

    // 以下为调用方使用的其他叫法

    public static void event(String acode) {
        // Takes the same path as sendSimpleEvent, so the event carries the all-"0" bury built
        // there.
        sendSimpleEvent(acode);
    }

    public static void event(String acode, BuryPointBean currentBury) {
        sendBuryEvent(acode, currentBury);
    }

    public static void event(String acode, BuryPointBean currentBury, String aext) {
        sendEventExt(acode, currentBury, aext);
    }

    public static void event(String acode, BuryPointBean currentBury, PageInfoBean pageInfo, String aext) {
        sendEventWithExt(acode, currentBury, pageInfo, aext);
    }

    public static void ev(PageInfoBean evPageInfoBean, BuryPointBean currentBury) {
        sendEvent(evPageInfoBean, currentBury);
    }

    public static void pv(String timestamp, String logTime, PageInfoBean pageInfoBean, BuryPointBean currentBury) {
        // pv and reportPageDuration both call sendLogEvent with identical arguments, so a page
        // view and a page-duration report produce the same reportPageView call.
        sendLogEvent(timestamp, logTime, pageInfoBean, currentBury);
    }

    public static void reportPageDuration(String timestamp, String logTime, PageInfoBean pageInfoBean, BuryPointBean currentBury) {
        sendLogEvent(timestamp, logTime, pageInfoBean, currentBury);
    }

    public static BuryPointBean getBury(String spmB, String spmC, String spmD, String pvId) {
        return createBuryPoint(spmB, spmC, spmD, pvId);
    }

    public static BuryPointBean getBury(String spmB, String spmC, String spmD, String scm, String pvId) {
        return createBuryPointPvId(spmB, spmC, spmD, scm, pvId);
    }

    /**
     * This five-argument overload goes through createBuryPointPvId to
     * BuryPointUtils.createBeanWithEvent. The four-argument createBuryPoint uses createBeanWithKey
     * instead, so adding or dropping the scm argument changes which library builder runs.
     */
    public static BuryPointBean createBuryPoint(String spmB, String spmC, String spmD, String scm, String pvId) {
        return createBuryPointPvId(spmB, spmC, spmD, scm, pvId);
    }

    public static BuryPointBean buildPageEvent(BuryPointBean buryPointBean, String spmC, String spmD, String scm, PageInfoBean pageInfoBean) {
        return buildBuryPointWithScm(buryPointBean, spmC, spmD, scm, pageInfoBean);
    }

    public static void report(BuryPointBean bury) {
        // report and setGlobalBuryPointBean both end in BuryPointHolder.setCurrent with the bean
        // unchanged.
        reportBury(bury);
    }

    public static void setGlobalBuryPointBean(BuryPointBean bury) {
        reportBury(bury);
    }

    /**
     * spm 的第三段(C 段), 不足三段时为空串
     */
    public static String getSpmCBySpm(String spm) {
        return BuryPointHelper.extractSpmSegment(spm);
    }

    public static String assembleExt(ResourceBean resourceBean) {
        return assembleExt(resourceBean, null, null);
    }

    /**
     * The two-argument overloads take a String or a JsonObject, so a bare null as the second
     * argument is an ambiguous call that does not compile; the caller must cast it.
     */
    public static String assembleExt(ResourceBean resourceBean, String id) {
        return assembleExt(resourceBean, id, null);
    }

    public static String assembleExt(ResourceBean resourceBean, JsonObject extra) {
        return assembleExt(resourceBean, null, extra);
    }

    /**
     * 事件扩展字段: 资源的 id(未给出时用资源 code)、scm、pcm 和 requestId, 再并入 extra 的各项
     */
    public static String assembleExt(ResourceBean resourceBean, String id, JsonObject extra) {
        // extra's entries are copied after the resource fields, so an extra key that repeats one
        // of them, such as "id" or "scm", replaces the earlier value.
        JsonObject ext = new JsonObject();
        if (resourceBean != null) {
            // An explicit id wins over the resource code: with code "c1", id "42" gives "id":"42",
            // while id null gives "id":"c1".
            ext.addProperty("id", id != null ? id : resourceBean.getCode());
            ext.addProperty("scm", resourceBean.getScm());
            ext.addProperty("pcm", resourceBean.getPcm());
            ext.addProperty("requestId", resourceBean.getRequestId());
        } else if (id != null) {
            ext.addProperty("id", id);
        }
        if (extra != null) {
            for (java.util.Map.Entry<String, JsonElement> entry : extra.entrySet()) {
                ext.add(entry.getKey(), entry.getValue());
            }
        }
        return ext.toString();
    }
}
