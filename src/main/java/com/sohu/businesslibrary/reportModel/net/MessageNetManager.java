/*
 * Sends two fire-and-forget reports. reportDeviceInfo gathers device properties into a JSON
 * object, Base64-encodes it into a CidReportRequest and posts it through OldHostHttpManager.
 * reportH5Error wraps a URL and a message in an H5ErrorReportBean and posts it through MessageApi
 * on the ServerHost.APP_URL Retrofit instance. Both methods are static, share no state and return
 * as soon as they subscribe, so neither result reaches the caller.
 */
package com.sohu.businesslibrary.reportModel.net;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.sohu.businesslibrary.commonLib.bean.request.CidReportRequest;
import com.sohu.businesslibrary.otherModel.oldHost.net.OldHostHttpManager;
import com.sohu.businesslibrary.reportModel.bean.H5ErrorReportBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.pushlibrary.pushModel.utils.PushRegisterUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;

public class MessageNetManager {

    public static void reportDeviceInfo() {
        CidReportRequest request = new CidReportRequest();
        JsonObject jsonObject = new JsonObject();
        // sp is always the constant 1, and rom is always the literal android. Every other property
        // is read at call time from PushRegisterUtils or the DeviceUtil singleton.
        jsonObject.addProperty("sp", 1);
        jsonObject.addProperty("regId", PushRegisterUtils.getRegId());
        jsonObject.addProperty("osVer", DeviceUtil.getInstance().getOsVersion());
        jsonObject.addProperty("firm", DeviceUtil.getInstance().getBrand());
        jsonObject.addProperty("phoneType", DeviceUtil.getInstance().getModel());
        jsonObject.addProperty("rom", "android");
        jsonObject.addProperty("cpu", DeviceUtil.getInstance().getCpuAbi());
        jsonObject.addProperty("resolution", DeviceUtil.getInstance().getScreenSize());
        jsonObject.addProperty("channel", DeviceUtil.getInstance().getChannel(CommonLibrary.getInstance().getApplication()));
        // The JSON text is turned into UTF-8 bytes and then Base64. NO_WRAP keeps the result on
        // one line, with no line breaks inserted every 76 characters.
        request.setDeviceJson(
                Base64.encodeToString(
                        jsonObject.toString().getBytes(StandardCharsets.UTF_8),
                        Base64.NO_WRAP
                )
        );
        OldHostHttpManager.getOldHostHttpApi()
                .reportCid(request)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(new Observer<BaseResponse<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseResponse<Void> stringBaseResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void reportH5Error(String errorUrl, String errorMessage) {
        H5ErrorReportBean body = new H5ErrorReportBean(errorUrl, errorMessage);

        // The relative path declared in MessageApi resolves against the ServerHost.APP_URL base of
        // this Retrofit instance.
        RetrofitClient.getInstance().getDefaultRetrofit(ServerHost.APP_URL)
                .g(MessageApi.class)
                .postH5ErrorReport(body)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .subscribe(new Observer<com.sohu.commonLib.bean.BaseResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(com.sohu.commonLib.bean.BaseResponse<String> baseResponse) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
