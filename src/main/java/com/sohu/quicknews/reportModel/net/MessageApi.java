package com.sohu.quicknews.reportModel.net;

import b.c.a_2;
import b.c.o;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.quicknews.reportModel.bean.H5ErrorReportBean;
import com.sohu.quicknews.reportModel.bean.ReyunReportRequestBean;

import io.reactivex.z;

public interface MessageApi {

    @o(a = "receive/reyun")
    z<BaseResponse<String>> reportReyunBaseInfo(@a_2 ReyunReportRequestBean requestBean);

    @o(a = "user/h5/unOpenLogReport")
    z<BaseResponse<String>> reportH5OpenError(@a_2 H5ErrorReportBean requestBean);
}
