/*
 * Gives the app one static entry point to the shdataanalysis tracking library. The build and
 * append methods create BuryPointBean objects through BuryPointUtils, and the track methods pass
 * those beans, page beans and spm strings to EventReporter overloads unchanged. The class keeps no
 * state of its own: sendBuryPoint hands a bean to BuryPointHolder, and reportUserInfo copies the
 * current user and the device install id into EventConfigure. extractSpmSegment is the only method
 * with logic of its own; it pulls one dot-separated segment out of an spm string.
 */
package com.sohu.commonLib.account2;

import android.text.TextUtils;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.thread.UserInfoManager;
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

public class BuryPointHelper {

    /**
     * 上报hc pv
     *
     * @param spm       页面spm(建议)
     * @param refSpm
     * @param pageBean  获取的PageInfoBean
     * @param eventBean 事件打点
     */
    public static void trackPage(String spm, String refSpm, PageInfoBean pageBean, BuryPointBean eventBean) {
        EventReporter.reportPageView(spm, refSpm, pageBean, eventBean);
    }

    /**
     * Does the same report as trackPage but passes both the previous and the next page bean, so
     * the five-argument reportPageView overload is chosen.
     */
    public static void trackPageTransition(String spm, String refSpm, PageInfoBean previousPageBean, PageInfoBean nextPageBean, BuryPointBean eventBean) {
        EventReporter.reportPageView(spm, refSpm, previousPageBean, nextPageBean, eventBean);
    }

    /**
     * 埋点上报
     *
     * @param pageBean  当前页面
     * @param eventBean 事件打点
     */
    public static void trackEvent(PageInfoBean pageBean, BuryPointBean eventBean) {
        EventReporter.reportPageInfo(pageBean, eventBean);
    }

    /**
     * The two-page and three-page variants of trackEvent each map to the reportPageInfo overload
     * with the same number of arguments, in the order given.
     */
    public static void trackPageFrom(PageInfoBean fromPageBean, PageInfoBean toPageBean, BuryPointBean eventBean) {
        EventReporter.reportPageInfo(fromPageBean, toPageBean, eventBean);
    }

    public static void trackPageChain(PageInfoBean fromPageBean, PageInfoBean nextPageBean, PageInfoBean toPageBean, BuryPointBean eventBean) {
        EventReporter.reportPageInfo(fromPageBean, nextPageBean, toPageBean, eventBean);
    }

    public static void trackSimple(String beanKey) {
        // Uses beanKey as the spm. From, channel id and object are all "0", the action id is a
        // random suffix from DeviceUtil, and the ref spm is empty.
        trackBuryWithRef(beanKey, buildBuryPoint("0", "0", "0", DeviceUtil.getInstance().generateRandomSuffix()), "");
    }

    /**
     * hc事件上报
     *
     * @param spm 页面spm(建议)
     */
    public static void trackBury(String spm, BuryPointBean bean) {
        // Behaves like trackBuryWithRef with an empty ref spm.
        EventReporter.reportEvent(spm, bean, "");
    }

    /**
     * hc事件上报
     *
     * @param spm
     * @param refSpm
     * @param bean
     */
    public static void trackBuryWithRef(String spm, BuryPointBean bean, String refSpm) {
        EventReporter.reportEvent(spm, bean, refSpm);
    }

    public static void trackBuryWithPage(String spm, BuryPointBean eventPoint, PageInfoBean infoBean,
                                         String refSpm) {
        EventReporter.reportEvent(spm, eventPoint, infoBean, refSpm);
    }

    public static void trackBuryWithPages(String spm, BuryPointBean eventPoint, PageInfoBean infoBean,
                                          PageInfoBean refPageInfo, String refSpm) {
        EventReporter.reportEvent(spm, eventPoint, infoBean, refPageInfo, refSpm);
    }

    public static void sendBuryPoint(BuryPointBean eventBean) {
        // Only stores the bean in BuryPointHolder; this call reports nothing.
        BuryPointHolder.setCurrent(eventBean);
    }

    public static String getCurrentPage() {
        // The id comes from BuryPointUtils.generateLongId and is not derived from any page state
        // here.
        return BuryPointUtils.generateLongId();
    }

    public static BuryPointBean buildBuryPoint(String from, String channelId, String object, String actionId) {
        return BuryPointUtils.createBeanWithKey(from, channelId, object, actionId);
    }

    public static BuryPointBean buildBuryPointWithExtra(String from, String channelId, String object, String actionId, String extra) {
        return BuryPointUtils.createBeanWithEvent(from, channelId, object, actionId, extra);
    }

    /**
     * 带页面信息的打点
     */
    public static BuryPointBean buildBuryPointWithPage(String from, String channelId, String object, String actionId, PageInfoBean pageInfoBean, String subId) {
        return BuryPointUtils.createBeanWithPage(from, channelId, object, actionId, pageInfoBean, subId);
    }

    /**
     * 复合型打点
     */
    public static BuryPointBean buildBuryPointFull(String from, String channelId, String object, String actionId, PageInfoBean pageInfoBean, String subId, String refId) {
        return BuryPointUtils.createBeanWithPageAndKey(from, channelId, object, actionId, pageInfoBean, subId, refId);
    }

    /**
     * 加字段
     */
    public static BuryPointBean appendBuryPoint(BuryPointBean parent, String subModule, String action) {
        // Builds on an existing parent bean instead of starting from the from and channelId
        // fields.
        return BuryPointUtils.createChildBean(parent, subModule, action);
    }

    public static BuryPointBean appendBuryPointWithPage(BuryPointBean parent, String subModule, String from, String action, PageInfoBean pageInfoBean) {
        return BuryPointUtils.createChildBeanWithPage(parent, subModule, from, action, pageInfoBean);
    }

    /**
     * 上报用户信息
     */
    public static void reportUserInfo() {
        // Requires a current user, because entity's getters are called without a null check.
        UserEntity entity = UserInfoManager.getCurrentUser();
        JSONObject extend = new JSONObject();
        // If put throws, the trace is printed and the partly filled extend object is still sent
        // below.
        try {
            extend.put("did", DeviceUtil.getInstance().getInstallId());
            extend.put("uuid", entity.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The user id goes out twice: as the bean's own id and as "uuid" inside extend.
        EventConfigure.setUserInfo(new UserInfoBean(entity.getUserId(), entity.getPassport(), extend));
    }

    /**
     * 取spm的第三段，不足三段时返回空串
     */
    public static String extractSpmSegment(String spm) {
        // Null and empty input both return an empty string before split runs.
        if (TextUtils.isEmpty(spm))
            return "";
        // The dot is escaped because split takes a regex. For example, "a.b.c.d" gives "c" and
        // "a..c" also gives "c". "a.b." splits into only two parts because trailing empty strings
        // are dropped, so it returns "".
        String[] sub = spm.split("\\.");
        if (sub.length < 3) {
            return "";
        }
        return sub[2];
    }
}
