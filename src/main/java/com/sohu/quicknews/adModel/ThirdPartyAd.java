/*
 * Defines the contract for third-party ads, along with constants for template types, click actions
 * and result statuses, and a request interface that sends a GET with a given User-Agent. The
 * nested GDT class resolves a GDT download ad in the background. It fetches the ad's url, parses
 * the JSON reply with fastjson, replaces the ad's url with the returned destination link, and puts
 * the returned click id into the download begin and end tracker urls. While the request is pending
 * the ad's url is an empty string, and it is restored if the request fails.
 */
package com.sohu.quicknews.adModel;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;
import retrofit2.Retrofit;

import com.alibaba.fastjson.annotation.JSONField;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 三方广告类接口
 */
public interface ThirdPartyAd extends BaseAd {

    /**
     * Uses the interface's fully qualified name and is shared by the GDT log lines.
     */
    String TAG = ThirdPartyAd.class.getName();

    /**
     * 处理GDT广告
     */
    void handleGDT(com.sohu.quicknews.adModel.bean.ThirdPartyAd ad);

    /**
     * 广告类型
     */
    interface Template {
        int BIG_PIC_TXT = 1;
        int PIC_TXT = 2;
        int VIDEO = 3;
        int FULL_SCREEN = 4;
    }

    /**
     * 广告点击事件
     */
    interface Action {
        /**
         * getDownloadUrlAndModifyTracker compares the ad's action with DOWNLOAD_GDT; any other
         * action leaves the ad untouched.
         */
        int WEBVIEW = 1;
        int BROWSER = 2;
        int DOWNLOAD = 6;
        int DEEPLINK = 7;
        int DOWNLOAD_GDT = 9;
    }

    interface TrackApi {
        @GET
        Observable<Void> get(@Url String url, @Header(value = "User-Agent") String userAgent);
    }

    interface ResultStatus {
        String NORMAL = "normal";
        String EMPTY = "empty";
    }

    /**
     * 广点通广告转换类
     */
    class GDT {

        /**
         * Token in tracker urls that is swapped for the click id from the GDT reply.
         */
        private static final String REPLACE_TARGET = "__CLICK_ID__";

        /**
         * Returns at once; the ad is changed later on the main thread when the reply arrives, and
         * tpa must not be null.
         */
        public static void getDownloadUrlAndModifyTracker(com.sohu.quicknews.adModel.bean.ThirdPartyAd tpa) {
            if (tpa.getAction() == Action.DOWNLOAD_GDT) {
                String requestUrl = tpa.getUrl();
                LogUtil.d(TAG, "requestUrl: " + requestUrl);

                // The url is cleared before the request. If the request fails, onError puts the
                // request url back.
                tpa.setUrl("");

                // Retrofit needs a base url to build, but because GDTApi passes an absolute url
                // through @Url, the request goes to requestUrl.
                Retrofit retrofit = new Retrofit.Builder()
                        .addConverterFactory(FastJsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .baseUrl("http://test")
                        .build();
                GDTApi gdtApi = retrofit.create(GDTApi.class);
                // The request runs on the io scheduler and the callbacks run on the main thread,
                // so every change to tpa happens on the main thread.
                gdtApi.get(requestUrl).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .subscribe(new Observer<GDTResponseBean>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(GDTResponseBean responseBean) {
                                // A reply with no data leaves the url as the empty string set
                                // before the request.
                                if (responseBean != null && responseBean.getData() != null) {
                                    String clickId = responseBean.getData().getClickId();
                                    String dstLink = responseBean.getData().getDstLink();
                                    LogUtil.d(TAG, "clickId: " + clickId + " dstLink: " + dstLink);

                                    // The url is set to dstLink even when that value is null.
                                    tpa.setUrl(dstLink);
                                    // Trackers are rewritten only when the ad has an app section
                                    // and a click id was returned; a null tracker list is left as it is.
                                    if (tpa.getApp() != null && clickId != null) {
                                        List<String> downloadBeginTrackers = tpa.getApp().getDownloadBeginTrackers();
                                        if (downloadBeginTrackers != null) {
                                            List<String> replacedDownloadBeginTrackers = new ArrayList<>();
                                            for (String origin : downloadBeginTrackers) {
                                                // Every occurrence of the token is replaced: with
                                                // click id "abc", "a?c=__CLICK_ID__" becomes
                                                // "a?c=abc", and trackers without the token are
                                                // copied unchanged.
                                                String replaced = origin.replace(REPLACE_TARGET, clickId);
                                                replacedDownloadBeginTrackers.add(replaced);
                                                LogUtil.d(TAG, "replaced begin tracker: " + replaced);
                                            }
                                            // A new list is stored in place of the old one rather
                                            // than editing the old list.
                                            tpa.getApp().setDownloadBeginTrackers(replacedDownloadBeginTrackers);
                                        }

                                        List<String> downloadEndTrackers = tpa.getApp().getDownloadEndTrackers();
                                        if (downloadEndTrackers != null) {
                                            List<String> replacedDownloadEndTrackers = new ArrayList<>();
                                            for (String origin : downloadEndTrackers) {
                                                String replaced = origin.replace(REPLACE_TARGET, clickId);
                                                replacedDownloadEndTrackers.add(replaced);
                                                LogUtil.d(TAG, "replaced end tracker: " + replaced);
                                            }
                                            tpa.getApp().setDownloadEndTrackers(replacedDownloadEndTrackers);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.d(TAG, "onError: " + e);
                                // On failure the ad gets back its original request url, so its
                                // action still has a url to use.
                                tpa.setUrl(requestUrl);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }

        /**
         * fastjson target for the GDT reply; ret is parsed, but the code here never checks it.
         */
        public static class GDTResponseBean {

            private Data data;
            private int ret;

            public Data getData() {
                return data;
            }

            public void setData(Data data) {
                this.data = data;
            }

            public int getRet() {
                return ret;
            }

            public void setRet(int ret) {
                this.ret = ret;
            }

            public static class Data {

                /**
                 * Maps the JSON keys "clickid" and "dstlink" onto the camel-case fields.
                 */
                @JSONField(name = "clickid")
                private String clickId;
                @JSONField(name = "dstlink")
                private String dstLink;

                public String getClickId() {
                    return clickId;
                }

                public void setClickId(String clickId) {
                    this.clickId = clickId;
                }

                public String getDstLink() {
                    return dstLink;
                }

                public void setDstLink(String dstLink) {
                    this.dstLink = dstLink;
                }
            }
        }

        public interface GDTApi {
            @GET
            Observable<GDTResponseBean> get(@Url String url);
        }

    }
}
