/*
 * Uploads one serialized log message through LogReportApi and reports the outcome to an optional
 * UploadCallback. The Retrofit instance and the API proxy are created lazily on the first send and
 * kept in static fields. Only the url given on that first send is used; the url on later calls has
 * no effect.
 */
package com.sohu.commonLib.log.net;

import com.sohu.commonLib.log.listener.UploadCallback;
import com.sohu.commonLib.log.response.ReportResponse;
import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.proto.rawlog.nano.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;

public class LogReporter {

  private static Retrofit retrofit;
  private static LogReportApi reportApi;

  private static Retrofit getRetrofit(String host) {
    if (retrofit == null) {
      retrofit = HttpManager.getInstance().getRetrofit(host);
    }
    return retrofit;
  }

  public static void send(boolean isLogJson, String url, boolean isUploadImmediately, Log log,
      byte[] message, final UploadCallback callback) {
    // An empty or missing message, or a null log, fails at once through the callback without
    // sending any request. In that case onFailure may receive a null log.
    if (message == null || message.length == 0 || log == null) {
      if (callback != null) {
        callback.onFailure(log);
      }
      return;
    }
    if (reportApi == null) {
      reportApi = getRetrofit(url).create(LogReportApi.class);
    }

    // The raw bytes go as a form-data file part named "message" with the filename "message".
    MultipartBody.Part part = MultipartBody.Part.createFormData("message", "message",
        RequestBody
            .create(MediaType.parse("multipart/form-data"),
                message));
    // When isLogJson is false, the "log" part is still sent, but with an empty body.
    final String logString = isLogJson ? log.toString() : "";
    RequestBody logRequestBody =
        RequestBody
            .create(MediaType.parse("multipart/form-data"),
                logString);
    // The request runs on the IO scheduler and the callbacks arrive on the Android main thread.
    reportApi.report(logRequestBody, part)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io()).subscribe(new Observer<ReportResponse>() {
      @Override
      public void onNext(ReportResponse reportResponse) {
        handleResponse(reportResponse);
      }

      @Override
      public void onError(Throwable e) {
        LogUtil.info(e.toString());
        if (callback != null) {
          callback.onFailure(log);
        }
      }

      public void handleResponse(ReportResponse reportResponse) {
        // Only resultCode 0 counts as success; any other code, like a network error, ends in
        // onFailure.
        if (reportResponse.resultCode == 0) {
          if (callback != null) {
            callback.onSuccess(log);
          }
        } else {
          if (callback != null) {
            callback.onFailure(log);
          }
        }
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onSubscribe(Disposable d) {
      }
    });
  }
}
