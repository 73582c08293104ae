/*
 * Retrofit interface that posts a multipart request to log/report, with a text part named "log"
 * plus a file part. The parsed ReportResponse comes back as an Observable.
 */
package com.sohu.commonLib.log.net;

import com.sohu.commonLib.log.response.ReportResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface LogReportApi {
  @Multipart
  @POST("log/report")
  Observable<ReportResponse> report(@Part("log") RequestBody log,
      @Part MultipartBody.Part protoLog);
}
