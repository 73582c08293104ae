/*
 * Fills an error event: the bean's response time goes into a new ActionMeasure, and its counter
 * and network details are copied onto the log.
 */
package com.sohu.quicknews.reportModel.event;

import com.sohu.proto.rawlog.nano.ActionMeasure;
import com.sohu.quicknews.reportModel.bean.ErrorLogBean;

public class ErrorLogReport extends BaseLog<ErrorLogBean> {
    @Override
    public void fillBean(ErrorLogBean errorLogBean) {
        super.fillBean(errorLogBean);
        ActionMeasure measure = new ActionMeasure();
        measure.responseTime = errorLogBean.responseTime;
        log.actionMeasure = measure;
        log.counter = errorLogBean.counter;
        // Writes into log.network without creating it, so that object must already exist when
        // fillBean runs; null host, resource and IP strings are stored as empty strings instead.
        log.network.clientCode = errorLogBean.clientCode;
        log.network.dnscacheIp = errorLogBean.dnsCacheIp == null ? "" : errorLogBean.dnsCacheIp;
        log.network.host = errorLogBean.host == null ? "" : errorLogBean.host;
        log.network.resource = errorLogBean.resource == null ? "" : errorLogBean.resource;
        log.network.serverCode = errorLogBean.serverCode;
        log.network.serverIp = errorLogBean.serverIp == null ? "" : errorLogBean.serverIp;
    }

    @Override
    public int getEventId() {
        return 16;
    }
}
