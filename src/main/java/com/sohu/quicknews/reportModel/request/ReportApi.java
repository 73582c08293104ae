package com.sohu.quicknews.reportModel.request;

import c.c.a_2;
import c.c.o;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.reportModel.bean.H5ErrorReportBean;
import com.sohu.quicknews.reportModel.bean.ReyunReportRequestBean;

import io.reactivex.z;

/**
 * Both endpoints send a request bean and get back a BaseResponse wrapping a String. ReportSender
 * builds this interface from the host ServerHost.appHost.
 */
public interface ReportApi {


    /**
     * The path is relative and is resolved against the host of the instance that created this
     * interface.
     */
    @o(a = "user/h5/unOpenLogReport")
    z<BaseResponse<String>> reportH5Error(@a_2 H5ErrorReportBean h5ErrorReportBean);


    /**
     * Sent by ReportSender.reportReyun. The body is filled from the device at construction time.
     */
    @o(a = "receive/reyun")
    z<BaseResponse<String>> reportReyun(@a_2 ReyunReportRequestBean requestBean);
}
