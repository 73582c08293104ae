/*
 * Turns page views, exposures and action events into JSON and hands each one to a DataSendTask on
 * SHPoolExecutor. Most report methods create a bean, let fillRecord copy in network, carrier,
 * session, timestamps, page infos and spm values, add their own fields, serialize, and submit. The
 * second DataSendTask argument is 1 for PV, 2 for EV and 3 for action events. Every path returns
 * without sending while AnalysisConfig.enabled is true, and reportPageView replaces the session
 * segment after each submission. Serialization errors are printed and the report is dropped.
 */
package com.sohu.shdataanalysis.pub;

import android.text.TextUtils;

import com.sohu.shdataanalysis.config.AnalysisConfig;
import com.sohu.shdataanalysis.executor.SHPoolExecutor;
import com.sohu.shdataanalysis.bean.CommonConfig;
import com.sohu.shdataanalysis.bean.event.ActionEventBean;
import com.sohu.shdataanalysis.bean.event.BaseEventBean;
import com.sohu.shdataanalysis.bean.event.EVEventBean;
import com.sohu.shdataanalysis.bean.event.PVEventBean;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.shdataanalysis.dispatch.DataSendTask;
import com.sohu.shdataanalysis.utils.DebugLog;
import com.sohu.shdataanalysis.utils.DeviceUtils;
import com.sohu.shdataanalysis.utils.LocationUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报工具类
 */
public final class EventReporter {


    /**
     * 发送Event事件日志
     *
     * @param acode     事件代码
     * @param timeStamp 未使用
     * @param logTime   未使用
     * @param spmCnt    当前spm值
     * @param spmPre    前一页的spm
     * @param aext      扩展参数
     * @param pvId      pvId
     */
    public static void sendEvent(String acode, String timeStamp,
                                 String logTime, String spmCnt,
                                 String spmPre, String aext,
                                 String pvId) {
        // Builds the event directly instead of through fillRecord, so no page info or spmPre is
        // set. The timeStamp and logTime arguments are ignored, and both fields get the same
        // current-millisecond string.
        if (AnalysisConfig.enabled) return;
        String ts = System.currentTimeMillis() + "";
        ActionEventBean actionEventBean = new ActionEventBean();
        actionEventBean.setTimestamp(ts);
        actionEventBean.setVstIp(CommonConfig.vstIp);
        // getContext returns null before initialization, and getNetType receives that value
        // unchanged.
        actionEventBean.setNet(DeviceUtils.getNetType(EventConfigure.getContext()));
        actionEventBean.setCarrier(CommonConfig.carrier);
        actionEventBean.setSessionId(CommonConfig.channel);
        actionEventBean.setSpmCnt(spmCnt);
        actionEventBean.setSpmPre(spmPre);
        actionEventBean.setLng(LocationUtil.getCoordinate());
        // lng takes LocationUtil.getCoordinate and lat takes getAddress, the same pairing that
        // fillRecord uses.
        actionEventBean.setLat(LocationUtil.getAddress());
        actionEventBean.setAcode(acode);
        actionEventBean.setAext(aext);
        actionEventBean.setLogTime(ts);
        actionEventBean.setPvId(pvId);

        try {
            JSONObject jsonObject = actionEventBean.toJson();
            String jsonStr = jsonObject.toString();
            DebugLog.logDebug("Event    jsonStr   " + jsonStr);
            // An empty string is never submitted; the task gets 3 as its second argument, the same
            // as reportEvent.
            if (!TextUtils.isEmpty(jsonStr)) {
                // 数据分发
                SHPoolExecutor.getInstance().execute(new DataSendTask(1, 3, jsonStr, null, System.currentTimeMillis()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.logError("------JSON解析错误-------" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报EV 曝光日志
     */
    public static void reportPageInfo(PageInfoBean evPageInfo, BuryPointBean buryPointBean) {
        // Passes null for both the pv and the refer page; fillRecord then falls back to the
        // current BuryPointHolder page for the refer.
        reportPageInfo(evPageInfo, null, null, buryPointBean);
    }

    /**
     * 上报EV 曝光日志
     *
     * @param evPageInfo 曝光的PageInfo
     * @param pvPageInfo pvPageInfo
     */
    public static void reportPageInfo(PageInfoBean evPageInfo, PageInfoBean pvPageInfo, BuryPointBean buryPointBean) {
        reportPageInfo(evPageInfo, pvPageInfo, null, buryPointBean);
    }

    /**
     * 上报EV 曝光日志
     *
     * @param evPageInfo  曝光的PageInfo
     * @param pvPageInfo  pvPageInfo
     * @param repPageInfo refer
     */
    public static void reportPageInfo(PageInfoBean evPageInfo, PageInfoBean pvPageInfo, PageInfoBean repPageInfo, BuryPointBean buryPointBean) {
        // Timestamp and log time come from a single System.currentTimeMillis reading, so the two
        // fields are always equal.
        String ts = System.currentTimeMillis() + "";
        final EVEventBean bean = (EVEventBean) fillRecord(new EVEventBean(), ts, ts, pvPageInfo, repPageInfo, buryPointBean);
        // A null bean means reporting is switched off through AnalysisConfig.enabled.
        if (bean == null) {
            return;
        }
        bean.setEvPageInfo(evPageInfo);
        bean.setLng(LocationUtil.getCoordinate());
        bean.setLat(LocationUtil.getAddress());

        //提交任务线程
        try {
            JSONObject jsonObject = bean.toJson();
            String jsonStr = jsonObject.toString();
            DebugLog.logDebug("EV   jsonStr   ------->" + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                // Exposure logs are submitted with 2 as the second DataSendTask argument.
                SHPoolExecutor.getInstance().execute(new DataSendTask(1, 2, jsonStr, null, System.currentTimeMillis()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 上报Event事件日志
     *
     * @param acode    事件代码
     * @param isAbroad 写入aext节点
     */
    public static void reportEvent(String acode, BuryPointBean buryPointBean, String isAbroad) {
        // Passes null for both pvInfo and repInfo; isAbroad ends up as the aext field.
        reportEvent(acode, buryPointBean, null, null, isAbroad);
    }

    /**
     * 上报Event事件日志
     *
     * @param acode    事件代码
     * @param pvInfo   放在event对象的pvPageInfo节点
     * @param isAbroad 写入aext节点
     */
    public static void reportEvent(String acode, BuryPointBean buryPointBean, PageInfoBean pvInfo, String isAbroad) {
        reportEvent(acode, buryPointBean, pvInfo, null, isAbroad);
    }

    /**
     * 上报Event事件日志
     *
     * @param acode    事件代码
     * @param pvInfo   放在event对象的pvPageInfo节点
     * @param repInfo  refer
     * @param isAbroad 写入aext节点
     */
    public static void reportEvent(String acode, BuryPointBean buryPointBean, PageInfoBean pvInfo, PageInfoBean repInfo, String isAbroad) {
        String ts = System.currentTimeMillis() + "";
        // acode and aext are set after fillRecord, because fillRecord fills only the fields shared
        // by all event types.
        final ActionEventBean bean = (ActionEventBean) fillRecord(new ActionEventBean(), ts, ts, pvInfo, repInfo, buryPointBean);
        if (bean == null) {
            return;
        }
        bean.setAcode(acode);
        bean.setAext(isAbroad);
        bean.setLng(LocationUtil.getCoordinate());
        bean.setLat(LocationUtil.getAddress());

        //提交任务线程
        try {
            JSONObject jsonObject = bean.toJson();
            String jsonStr = jsonObject.toString();
            DebugLog.logDebug("Event    jsonStr   " + jsonStr);
            if (!TextUtils.isEmpty(jsonStr)) {
                // 数据分发
                SHPoolExecutor.getInstance().execute(new DataSendTask(1, 3, jsonStr, null, System.currentTimeMillis()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DebugLog.logError("------JSON解析错误-------" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报PageView
     *
     * @param timeStamp  时间戳
     * @param logTime    日志时间
     * @param pvPageInfo pvPageInfo
     */
    public static void reportPageView(String timeStamp, String logTime,
                                      PageInfoBean pvPageInfo,
                                      BuryPointBean buryPointBean) {
        // Delegates with a null refer page, so fillRecord uses the current BuryPointHolder page as
        // the refer.
        reportPageView(timeStamp, logTime, pvPageInfo, null, buryPointBean);
    }

    /**
     * 上报PageView
     *
     * @param timeStamp  时间戳
     * @param logTime    日志时间
     * @param pvPageInfo pvPageInfo
     * @param refPageInfo refer
     */
    public static void reportPageView(String timeStamp, String logTime,
                                      PageInfoBean pvPageInfo, PageInfoBean refPageInfo,
                                      BuryPointBean buryPointBean) {
        // 填充PVEventBean
        final PVEventBean bean =
                (PVEventBean) fillRecord(new PVEventBean(), timeStamp, logTime, pvPageInfo, refPageInfo, buryPointBean);
        // Unlike the other reporters, this one takes timestamp and log time from the caller.
        if (bean == null) {
            return;
        }

        bean.setLng(LocationUtil.getCoordinate());
        bean.setLat(LocationUtil.getAddress());

        //提交任务线程
        try {
            JSONObject jsonObject = bean.toJson();
            String jsonStr = jsonObject.toString();
            DebugLog.logDebug("PV    jsonStr   " + jsonStr);
            // Submitted with 1 as the second argument. Whenever the bean was non-null,
            // SpmHelper.refreshSessionId runs after this block even if serialization failed, so
            // spm paths built later carry a new session segment.
            if (!TextUtils.isEmpty(jsonStr)) {
                // 数据分发
                SHPoolExecutor.getInstance().execute(new DataSendTask(1, 1, jsonStr, null, System.currentTimeMillis()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //生成新的SessionId
        SpmHelper.refreshSessionId();
    }

    /**
     * 公共BaseEventBean属性填充
     *
     * @param bean       相关事件bean
     * @param timeStamp  时间戳
     * @param logTime    日志时间
     * @param pvPageInfo pvPageInfo
     * @param repInfo    refer页面的PageInfo，为空时使用当前BuryPointBean中的PageInfo
     */
    public static BaseEventBean fillRecord(final BaseEventBean bean, String timeStamp, String logTime,
                                           PageInfoBean pvPageInfo, PageInfoBean repInfo,
                                           BuryPointBean pvPvent) {
        // Returns null when reporting is off. Otherwise it fills and returns the same bean it was
        // given, which is why callers cast the result back to their own type.
        if (AnalysisConfig.enabled) return null;
        // The replacement changes the caller's PageInfoBean; for example, the title He said "hi"
        // becomes He said 'hi'.
        if (pvPageInfo != null && !TextUtils.isEmpty(pvPageInfo.getContentTitle())) {
            // 将双引号替换为单引号
            pvPageInfo.setContentTitle(pvPageInfo.getContentTitle().replace("\"", "'"));
        }

        bean.setVstIp(CommonConfig.vstIp);
        bean.setNet(DeviceUtils.getNetType(EventConfigure.getContext()));
        bean.setCarrier(CommonConfig.carrier);
        // The session id written here is CommonConfig.channel, which the builder's start sets from
        // BuryPointUtils.generateId.
        bean.setSessionId(CommonConfig.channel);

        bean.setLogTime(logTime);
        bean.setTimestamp(timeStamp);

        bean.setPvPageInfo(pvPageInfo);

        BuryPointBean currentBeanGrip = BuryPointHolder.getCurrent();
        // repInfo is used when non-null; otherwise the refer page is the pageInfo of the current
        // BuryPointHolder entry.
        bean.setReferPageInfo(repInfo != null ? repInfo : currentBeanGrip.pageInfo);

        //拼接spmpre
        if (currentBeanGrip != null) {
            // The pre values come from the current holder entry: appVersion becomes scmPre,
            // deviceInfo becomes spmPre and extraInfo becomes pvIdPre.
            bean.setScmPre(currentBeanGrip.appVersion);
            bean.setSpmPre(currentBeanGrip.deviceInfo);
            bean.setPvIdPre(currentBeanGrip.extraInfo);
        }
        //拼接spmCnt
        if (pvPvent != null) {
            // The cnt values use the same three fields of the bean passed in; if that bean is
            // null, they stay unset.
            bean.setScmCnt(pvPvent.appVersion);
            bean.setSpmCnt(pvPvent.deviceInfo);
            bean.setPvId(pvPvent.extraInfo);
        }

        bean.setLng(LocationUtil.getCoordinate());
        bean.setLat(LocationUtil.getAddress());
        return bean;
    }

    /**
     * 获取spm
     *
     * @return spm
     */
    public static String getSpm(String isAbroad) {
        // Returns the stored deviceInfo when it is non-empty. Otherwise it builds a refer spm from
        // eventName, startTime and endTime; for example, siteCode "x", eventName "p", startTime
        // "m", endTime "t" and segment "s" give "x.p.m.t.s". An empty eventName yields "".
        BuryPointBean current = BuryPointHolder.getCurrent();
        if (TextUtils.isEmpty(current.deviceInfo)) {
            return SpmHelper.buildRefererSpm(current.eventName, current.startTime, current.endTime);
        } else {
            return current.deviceInfo;
        }
    }

    public static String toJson(HashMap<String, String> map) {
        // Copies each map entry as a string property, so {type=open} becomes {"type":"open"}; key
        // order follows HashMap iteration.
        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : map.keySet()) {
                jsonObject.put(key, map.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Writes the static LocationUtil field that every later report reads its coordinates from.
     */
    public static void setLongitude(String longitude) {
        LocationUtil.primaryCoordinate = longitude;
    }

    public static void setLatitude(String latitude) {
        // Stored in primaryAddress, whereas the location callback in start writes latitude through
        // setFallbackAddress.
        LocationUtil.primaryAddress = latitude;
    }
}
