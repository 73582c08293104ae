package com.sohu.quicknews.reportModel.factory;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sohu.commonLib.log.listener.RawLogCache;
import com.sohu.commonLib.log.listener.UploadCallback;
import com.sohu.commonLib.log.model.BaseLogEvent;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.proto.rawlog.nano.Log;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.callback.ActiveStateListener;
import com.sohu.quicknews.commonLib.db.DaoManager;
import com.sohu.quicknews.commonLib.db.generator.AppListBeanDao;
import com.sohu.quicknews.reportModel.bean.AdReportBean;
import com.sohu.quicknews.reportModel.bean.AppListBean;
import com.sohu.quicknews.reportModel.bean.BetLogBean;
import com.sohu.quicknews.reportModel.bean.ChangeTabBean;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.bean.DisLikeLogBean;
import com.sohu.quicknews.reportModel.bean.DyncBean;
import com.sohu.quicknews.reportModel.bean.ErrorLogBean;
import com.sohu.quicknews.reportModel.bean.MarketShareLogBean;
import com.sohu.quicknews.reportModel.bean.OperationFeedLogBean;
import com.sohu.quicknews.reportModel.bean.OutOpenNewsBean;
import com.sohu.quicknews.reportModel.bean.PageCloseLogBean;
import com.sohu.quicknews.reportModel.bean.PushClickBarBean;
import com.sohu.quicknews.reportModel.bean.PushClickBean;
import com.sohu.quicknews.reportModel.bean.SearchLogBean;
import com.sohu.quicknews.reportModel.bean.ShareLogBean;
import com.sohu.quicknews.reportModel.bean.SmallVideoCloseLogBean;
import com.sohu.quicknews.reportModel.event.BetLog;
import com.sohu.quicknews.reportModel.event.ChangeTabLog;
import com.sohu.quicknews.reportModel.event.ClickLog;
import com.sohu.quicknews.reportModel.event.ClickReport;
import com.sohu.quicknews.reportModel.event.DislikeLog;
import com.sohu.quicknews.reportModel.event.ErrorLogReport;
import com.sohu.quicknews.reportModel.event.ExposureReport;
import com.sohu.quicknews.reportModel.event.MarketShareLogMapper;
import com.sohu.quicknews.reportModel.event.OperationFeedLogMapper;
import com.sohu.quicknews.reportModel.event.OperationFeedReport;
import com.sohu.quicknews.reportModel.event.OutOpenNewsLogMapper;
import com.sohu.quicknews.reportModel.event.PageCloseLogMapper;
import com.sohu.quicknews.reportModel.event.PushClickBarLogMapper;
import com.sohu.quicknews.reportModel.event.PushClickLogMapper;
import com.sohu.quicknews.reportModel.event.SearchLogMapper;
import com.sohu.quicknews.reportModel.event.ShareLogMapper;
import com.sohu.quicknews.reportModel.event.SmallVideoCloseLogMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 打点上报: 按事件建好 BaseLogEvent，填入数据后实时上报到日志服务(log/report)，上报失败的日志存库，下次启动时补传。
 * listener 可为 null，上报成功回调 onActive，失败回调 onInactive。
 */
public class ReportUtil {

    private static final int EVENT_DEVICE_INFO = 8;
    private static final int EVENT_PHONE_APP_LIST = 18;
    private static final int EVENT_ACTIVITY = 22;
    private static final int EVENT_LOGIN_RESULT = 35;
    private static final int EVENT_INIT = 61;

    private static volatile ReportUtil instance;

    private final ReportModelFactory factory = new ReportModelFactory();
    private boolean appListReported;

    public static ReportUtil getInstance() {
        if (instance == null) {
            synchronized (ReportUtil.class) {
                if (instance == null) {
                    instance = new ReportUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 按事件 id 建事件，data 交给 onData，args 交给 noOp，然后上报。未知的事件 id 不上报。
     */
    @SuppressWarnings("unchecked")
    public void sendLog(int eventId, Object data, ActiveStateListener listener, Object... args) {
        BaseLogEvent event = factory.create(eventId);
        if (event == null) {
            return;
        }
        if (data != null) {
            event.onData(data);
        }
        if (args != null && args.length > 0) {
            event.noOp(args);
        }
        upload(event, listener);
    }

    private <T> void send(BaseLogEvent<T> event, T data, ActiveStateListener listener) {
        event.onData(data);
        upload(event, listener);
    }

    private void upload(BaseLogEvent event, final ActiveStateListener listener) {
        final RawLogCache cache = RawLogCache.getInstance(LogUtil.enabled, ServerHost.appHost);
        cache.uploadRealtime(event, new UploadCallback() {
            @Override
            public void onSuccess(Log log) {
                if (listener != null) {
                    listener.onActive();
                }
            }

            @Override
            public void onFailure(Log log) {
                if (log != null) {
                    cache.saveLog(log);
                }
                if (listener != null) {
                    listener.onInactive();
                }
            }
        });
    }

    // 点击(事件 21)

    public void reportClickElementBean(ClickElementBean bean, ActiveStateListener listener) {
        send(new ClickReport(), bean, listener);
    }

    public void reportClickElement(int clickElement, ActiveStateListener listener) {
        ClickElementBean bean = new ClickElementBean();
        bean.clickElement = clickElement;
        reportClickElementBean(bean, listener);
    }

    public void reportClickElementRaw(int clickElement, ActiveStateListener listener) {
        reportClickElement(clickElement, listener);
    }

    public void reportEvent(int clickElement, ActiveStateListener listener) {
        reportClickElement(clickElement, listener);
    }

    public void reportClickElementOnly(int clickElement) {
        reportClickElement(clickElement, null);
    }

    public void reportClickElementWithTab(int clickElement, int secondaryTab, ActiveStateListener listener) {
        ClickElementBean bean = new ClickElementBean();
        bean.clickElement = clickElement;
        bean.secondaryTab = secondaryTab;
        reportClickElementBean(bean, listener);
    }

    public void reportClickElementWithMessage(int clickElement, String messageId, ActiveStateListener listener) {
        ClickElementBean bean = new ClickElementBean();
        bean.clickElement = clickElement;
        bean.messageId = messageId == null ? "" : messageId;
        reportClickElementBean(bean, listener);
    }

    /**
     * 活动弹窗上的点击，showId 为活动 id
     */
    public void reportClickEvent(int clickElement, String activityId, ActiveStateListener listener) {
        ClickElementBean bean = new ClickElementBean();
        bean.clickElement = clickElement;
        bean.showId = activityId == null ? "" : activityId;
        reportClickElementBean(bean, listener);
    }

    // 活动弹窗(事件 22): popupElement, actType, actPosition, activityId, showId

    public void reportCustomEvent(int popupElement, int actType, int actPosition, String activityId, String showId,
                                  ActiveStateListener listener) {
        sendLog(EVENT_ACTIVITY, null, listener, popupElement, actType, actPosition, activityId, showId);
    }

    public void reportShowEvent(int popupElement, String activityId, ActiveStateListener listener) {
        reportCustomEvent(popupElement, 0, 0, activityId, "", listener);
    }

    public void reportTaskAction(int popupElement, int actPosition, int actType, ActiveStateListener listener) {
        reportCustomEvent(popupElement, actType, actPosition, "", "", listener);
    }

    // 动态元素: 曝光(事件 41)和点击(事件 40)，args 依次填 acta、actb ...

    public void reportDync(DyncBean bean, ActiveStateListener listener, String... args) {
        ExposureReport event = new ExposureReport();
        event.onData(bean);
        if (args != null && args.length > 0) {
            event.noOp((Object[]) args);
        }
        upload(event, listener);
    }

    public void reportDyncExposure(DyncBean bean, ActiveStateListener listener, String... args) {
        reportDync(bean, listener, args);
    }

    public void reportDyncAlt(DyncBean bean, ActiveStateListener listener, String... args) {
        ClickLog event = new ClickLog();
        event.onData(bean);
        if (args != null && args.length > 0) {
            event.noOp((Object[]) args);
        }
        upload(event, listener);
    }

    public void reportDyncClick(DyncBean bean, ActiveStateListener listener, String... args) {
        reportDyncAlt(bean, listener, args);
    }

    public void reportDyncElement(int element, String id, ActiveStateListener listener, String... args) {
        reportDyncAlt(buildDync(element, id), listener, args);
    }

    public void reportDyncElementAlt(int element, String id, ActiveStateListener listener, String... args) {
        reportDync(buildDync(element, id), listener, args);
    }

    private DyncBean buildDync(int element, String id) {
        DyncBean bean = new DyncBean();
        bean.element = element;
        bean.id = id;
        return bean;
    }

    // 登录结果(事件 35): loginStatus, requestEle, loginCarrier, loginSimnumber, actionStatus

    public void reportEventVarargs(ActiveStateListener listener, Object... args) {
        sendLog(EVENT_LOGIN_RESULT, null, listener, args);
    }

    public void reportEventWithValue(int loginStatus, ActiveStateListener listener) {
        sendLog(EVENT_LOGIN_RESULT, null, listener, loginStatus);
    }

    // 广告: 36 曝光, 37 点击, 38 下载

    public void reportAdExposure(int eventId, AdReportBean bean, ActiveStateListener listener) {
        sendLog(eventId, bean, listener);
    }

    public void reportAd(int eventId, AdReportBean bean, ActiveStateListener listener) {
        sendLog(eventId, bean, listener);
    }

    // 带数据的事件

    public void reportBet(int pageSource, int clickElement, int betStatus, String contentId, int contentType,
                          ActiveStateListener listener) {
        send(new BetLog(), new BetLogBean(pageSource, clickElement, betStatus, contentId, contentType), listener);
    }

    public void reportChangeTab(int stayingTime, int tab, ActiveStateListener listener) {
        ChangeTabBean bean = new ChangeTabBean();
        bean.stayingTime = stayingTime;
        bean.tab = tab;
        send(new ChangeTabLog(), bean, listener);
    }

    public void reportDisLike(DisLikeLogBean bean, ActiveStateListener listener) {
        send(new DislikeLog(), bean, listener);
    }

    public void reportError(ErrorLogBean bean, ActiveStateListener listener) {
        send(new ErrorLogReport(), bean, listener);
    }

    public void reportErrorList(List<ErrorLogBean> beans, ActiveStateListener listener) {
        for (ErrorLogBean bean : new ArrayList<>(beans)) {
            reportError(bean, listener);
        }
    }

    public void reportMarketShare(int promotion, int socialMedia, int actionStatus, ActiveStateListener listener) {
        send(new MarketShareLogMapper(), new MarketShareLogBean(promotion, socialMedia, actionStatus), listener);
    }

    public void reportShare(int contentType, int socialMedia, int actionStatus, ActiveStateListener listener) {
        send(new ShareLogMapper(), new ShareLogBean("", contentType, socialMedia, actionStatus), listener);
    }

    public void reportOperationFeedBean(OperationFeedLogBean bean, ActiveStateListener listener) {
        send(new OperationFeedLogMapper(), bean, listener);
    }

    public void reportOperationFeedExtra(OperationFeedLogBean bean, ActiveStateListener listener) {
        send(new OperationFeedReport(), bean, listener);
    }

    public void reportOutOpenNews(OutOpenNewsBean bean) {
        send(new OutOpenNewsLogMapper(), bean, null);
    }

    public void reportPageClose(PageCloseLogBean bean, ActiveStateListener listener) {
        send(new PageCloseLogMapper(), bean, listener);
    }

    /**
     * 有效阅读: 以页面关闭事件上报，isValid 为 true
     */
    public void reportKeyValue(String contentId, int contentType) {
        PageCloseLogBean bean = new PageCloseLogBean();
        bean.articleId = contentId == null ? "" : contentId;
        bean.contentType = contentType;
        bean.isValid = true;
        reportPageClose(bean, null);
    }

    public void reportPushClick(PushClickBean bean, ActiveStateListener listener) {
        send(new PushClickLogMapper(), bean, listener);
    }

    public void reportPushClickBar(PushClickBarBean bean, ActiveStateListener listener) {
        send(new PushClickBarLogMapper(), bean, listener);
    }

    public void reportSearch(SearchLogBean bean, ActiveStateListener listener) {
        send(new SearchLogMapper(), bean, listener);
    }

    public void reportSmallVideoClose(SmallVideoCloseLogBean bean, ActiveStateListener listener) {
        send(new SmallVideoCloseLogMapper(), bean, listener);
    }

    // 设备信息

    public void reportEmulatorInfo() {
        sendLog(EVENT_DEVICE_INFO, null, null);
    }

    /**
     * 启动方式(MApplication.initMode)
     */
    public void reportEventFlag() {
        sendLog(EVENT_INIT, null, null);
    }

    /**
     * 上报手机上新装的应用，已报过的记在表 app_list 里不再重复上报
     */
    public void reportAppList(Context context) {
        AppListBeanDao dao = DaoManager.getDaoSession().getAppListBeanDao();
        List<String> reported = new ArrayList<>();
        for (AppListBean bean : dao.loadAll()) {
            reported.add(bean.getAppName());
        }
        List<String> newApps = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            if (info.applicationInfo == null || (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            String name = String.valueOf(info.applicationInfo.loadLabel(pm));
            if (!reported.contains(name) && !newApps.contains(name)) {
                newApps.add(name);
            }
        }
        if (newApps.isEmpty()) {
            return;
        }
        sendLog(EVENT_PHONE_APP_LIST, null, null, null, newApps.toArray(new String[0]));
        for (String name : newApps) {
            dao.insert(new AppListBean(null, 0, name));
        }
    }

    /**
     * 每次进程只报一次
     */
    public void reportAppListOnce() {
        if (appListReported) {
            return;
        }
        appListReported = true;
        reportAppList(MApplication.mContext);
    }

    /**
     * 运营商代码转名称: "00" 移动, "01" 联通, "02" 电信，其余原样返回
     */
    public static String getOperatorName(String operator) {
        if ("00".equals(operator)) {
            return "中国移动";
        } else if ("01".equals(operator)) {
            return "中国联通";
        } else if ("02".equals(operator)) {
            return "中国电信";
        }
        return operator == null ? "" : operator;
    }

    /**
     * 网络类型转上报值: wifi 1, 2g 2, 3g 3, 4g 4, 5g 5, 其余 0
     */
    public static int parseNetworkType(String networkType) {
        if (NetworkUtils.NETWORK_WIFI.equals(networkType)) {
            return 1;
        } else if (NetworkUtils.NETWORK_2G.equals(networkType)) {
            return 2;
        } else if (NetworkUtils.NETWORK_3G.equals(networkType)) {
            return 3;
        } else if (NetworkUtils.NETWORK_4G.equals(networkType)) {
            return 4;
        } else if (NetworkUtils.NETWORK_5G.equals(networkType)) {
            return 5;
        }
        return 0;
    }
}
