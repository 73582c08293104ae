package com.sohu.quicknews.report;

import c.c.a_2;
import c.c.o;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CidReportRequest;
import com.sohu.quicknews.userModel.bean.StepRequestBean;

import io.reactivex.Observable;

public interface ReportApi {


    @o(a = "new-push/report")
    Observable<BaseResponse<Void>> reportCid(@a_2 CidReportRequest body);

    @o(a = "step/report")
    Observable<Void> reportStep(@a_2 StepRequestBean body);
}
