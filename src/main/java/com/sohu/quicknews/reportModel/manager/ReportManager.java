package com.sohu.quicknews.reportModel.manager;

import com.sohu.quicknews.commonLib.callback.ActiveStateListener;
import com.sohu.quicknews.reportModel.bean.ClickElementBean;
import com.sohu.quicknews.reportModel.bean.PageCloseLogBean;
import com.sohu.quicknews.reportModel.bean.PushClickBarBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;

/**
 * 打点上报的另一个入口，交给 ReportUtil 上报
 */
public class ReportManager {

    private static final ReportManager instance = new ReportManager();

    public static ReportManager getInstance() {
        return instance;
    }

    /**
     * 按事件 id 上报，bean 为该事件的数据
     */
    public void report(int eventId, Object bean, ActiveStateListener listener) {
        ReportUtil.getInstance().sendLog(eventId, bean, listener);
    }

    /**
     * 点击元素
     */
    public void report(int clickElement, ActiveStateListener listener) {
        ReportUtil.getInstance().reportClickElement(clickElement, listener);
    }

    public void report(PushClickBarBean bean, ActiveStateListener listener) {
        ReportUtil.getInstance().reportPushClickBar(bean, listener);
    }

    public void reportClick(ClickElementBean bean, ActiveStateListener listener) {
        ReportUtil.getInstance().reportClickElementBean(bean, listener);
    }

    /**
     * 卡片的阅读: 停留时长、滑动位置和态度(1 喜欢, 2 不喜欢, 3 未表态)
     */
    public void reportRead(String contentId, int contentType, int stayTime, int percentage, int attitude,
                           ActiveStateListener listener) {
        PageCloseLogBean bean = new PageCloseLogBean();
        bean.articleId = contentId == null ? "" : contentId;
        bean.contentType = contentType;
        bean.stayTime = stayTime;
        bean.percentage = percentage;
        bean.isUserreview = attitude != 3;
        ReportUtil.getInstance().reportPageClose(bean, listener);
    }
}
