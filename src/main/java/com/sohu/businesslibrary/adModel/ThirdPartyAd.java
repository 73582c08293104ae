/*
 * Declares the third-party ad contract with its action, template and result constants, a Retrofit
 * tracking call and the GDT helper. For ads whose action is DOWNLOAD_GDT, the helper requests the
 * ad's url. On a response it sets the ad url to the returned destination link and writes the
 * returned click id into the app's download begin and end trackers. The bean type shares the
 * simple name ThirdPartyAd with this interface, so it is always written fully qualified.
 */
package com.sohu.businesslibrary.adModel;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface ThirdPartyAd extends BaseAd {

  /**
   * Holds this interface's fully qualified class name.
   */
  String TAG = ThirdPartyAd.class.getName();

  void handleGDT(com.sohu.businesslibrary.adModel.bean.ThirdPartyAd thirdPartyAd);

  interface Action {
    int BROWSER = 2;//浏览器打开
    int DOWNLOAD = 6;//下载应用
    int DEEPLINK = 7;
    int DOWNLOAD_GDT = 9;
    int WEBVIEW=1;
  }

  interface Template {
    int BIG_PIC_TXT = 1;
    int PIC_TXT = 2;
    int VIDEO = 3;
    int FULL_SCREEN = 4;
  }

  interface ResultStatus {

    String NORMAL = "normal";
    String EMPTY = "empty";
  }

  interface TrackApi {

    /**
     * Sends a GET to a full tracker url, carrying the caller's User-Agent header.
     */
    @GET
    Observable<Void> get(@Url String url, @Header("User-Agent") String ua);
  }

  class GDT {

    /**
     * Every occurrence of this token in a tracker is replaced by the click id.
     */
    private static final String REPLACE_TARGET = "__CLICK_ID__";

    public static void getDownloadUrlAndModifyTracker(
            com.sohu.businesslibrary.adModel.bean.ThirdPartyAd thirdPartyAd) {
      // Other actions keep their url and trackers untouched.
      if (thirdPartyAd.getAction() != Action.DOWNLOAD_GDT) {
        return;
      }
      String requestUrl = thirdPartyAd.getUrl();
      LogUtil.logInfoWithTag(TAG, "requestUrl: " + requestUrl);
      // The url stays empty until a response with data arrives. On a null response or data it stays
      // empty; on error the request url is put back.
      thirdPartyAd.setUrl("");

      // Retrofit requires a base url; GDTApi.get takes the address through @Url, and an absolute
      // value there is used in place of the base.
      Retrofit r = new Retrofit.Builder()
              .addConverterFactory(FastJsonConverterFactory.create())
              .addCallAdapterFactory(RxJava2CallAdapterFactory.d())
              .baseUrl("http://test")
              .build();
      GDTApi gdtApi = r.create(GDTApi.class);
      // onSubscribe ignores the Disposable, so this request is not cancelled from here.
      gdtApi
              .get(requestUrl)
              .Z3(AndroidSchedulers.mainThread())
              .H5(Schedulers.d())
              .l7(Schedulers.d())
              .subscribe(
                      new Observer<GDTResponseBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(GDTResponseBean gdtResponseBean) {
                          if (gdtResponseBean == null || gdtResponseBean.getData() == null) {
                            return;
                          }
                          String clickId = gdtResponseBean.getData().getClickId();
                          String dstLink = gdtResponseBean.getData().getDstLink();
                          LogUtil.logInfoWithTag(TAG, "clickId: " + clickId + " dstLink: " + dstLink);

                          // dstLink is set even when it is null.
                          thirdPartyAd.setUrl(dstLink);

                          // Trackers are rewritten only when app is set and a click id was
                          // returned; a null tracker list is left as it is.
                          if (thirdPartyAd.getApp() != null && clickId != null) {
                            List<String> trackerBegin = thirdPartyAd.getApp().getDownloadBeginTrackers();
                            if (trackerBegin != null) {
                              // A new list is built and set rather than editing the old one in
                              // place. Example: click id 42 turns a tracker ending in
                              // cid=__CLICK_ID__ into one ending in cid=42.
                              List<String> newTrackerBegin = new ArrayList<>();
                              for (String t : trackerBegin) {
                                String rt = t.replace(REPLACE_TARGET, clickId);
                                newTrackerBegin.add(rt);
                                LogUtil.logInfoWithTag(TAG, "replaced begin tracker: " + rt);
                              }
                              thirdPartyAd.getApp().setDownloadBeginTrackers(newTrackerBegin);
                            }

                            // End trackers get the same substitution as begin trackers.
                            List<String> trackerEnd = thirdPartyAd.getApp().getDownloadEndTrackers();
                            if (trackerEnd != null) {
                              List<String> newTrackerEnd = new ArrayList<>();
                              for (String t : trackerEnd) {
                                String rt = t.replace(REPLACE_TARGET, clickId);
                                newTrackerEnd.add(rt);
                                LogUtil.logInfoWithTag(TAG, "replaced end tracker: " + rt);
                              }
                              thirdPartyAd.getApp().setDownloadEndTrackers(newTrackerEnd);
                            }
                          }
                        }

                        @Override
                        public void onError(Throwable e) {
                          LogUtil.logInfoWithTag(TAG, "onError: " + e);
                          // Restoring the request url leaves the ad with its original address when
                          // the lookup fails.
                          thirdPartyAd.setUrl(requestUrl);
                        }

                        @Override
                        public void onComplete() {
                        }
                      });
    }

    /**
     * The url passed is the ad's own request url.
     */
    public interface GDTApi {

      @GET
      Observable<GDTResponseBean> get(@Url String url);
    }

    /**
     * fastjson parses the response into this bean; getDownloadUrlAndModifyTracker reads only data.
     */
    public static class GDTResponseBean {

      public static class Data {

        /**
         * Maps the JSON key "clickid" to this field; dstLink likewise maps "dstlink".
         */
        @JSONField(name = "clickid")
        private String clickId;

        @JSONField(name = "dstlink")
        private String dstLink;

        public String getClickId() {
          return clickId;
        }

        public String getDstLink() {
          return dstLink;
        }

        public void setClickId(String clickId) {
          this.clickId = clickId;
        }

        public void setDstLink(String dstLink) {
          this.dstLink = dstLink;
        }
      }

      public Data getData() {
        return data;
      }

      public int getRet() {
        return ret;
      }

      public void setData(Data data) {
        this.data = data;
      }

      public void setRet(int ret) {
        this.ret = ret;
      }

      private Data data;
      private int ret;
    }
  }
}
