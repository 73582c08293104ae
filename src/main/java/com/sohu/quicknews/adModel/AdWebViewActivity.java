/*
 * Loads an ad landing page in the common web view. It appends a UA suffix, allows mixed content,
 * sends a fixed X-Requested-With header and reports an error if loading exceeds a 15-second
 * timeout. The report bean that AdUtil put in the intent is restored in initData. Any download the
 * page starts goes back through AdUtil.downLoadApk with that bean.
 */
package com.sohu.quicknews.adModel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class AdWebViewActivity extends CommonWebViewActivity {
    public static final String AD_REPORT_BEAN = "ad_report_help_bean";
    private AdReportHelp help;
    private static final String adUA = "/SohuNews";

    @Override
    protected void initView() {
        super.initView();
        WebSettings webSettings = commonWebview.getSettings();
        // The suffix is appended, so the default user agent stays in front of it.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + adUA);

        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //混合内容兼容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(AD_REPORT_BEAN);
        if (null != bundle) {
            // Help stays null when the page was opened without a report bean, and then downloads
            // get no callback.
            help = (AdReportHelp) bundle.getSerializable(AD_REPORT_BEAN);
        }
        // Turns off reloading on resume for this ad page.
        setNeedResumeLoad(false);
    }

    @Override
    protected void setListener() {
        commonWebview.setProgressListener(getWebviewListener());
        commonWebview.setNeedLocalJS(false);
        commonWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                String appName = StringUtil.getApkNameFromUrl(url);
                if (null != help) {
                    // An empty callback is attached so that downLoadApk sees a non-null
                    // help.callBack and passes it to the installer.
                    help.callBack = new DownloadCallBack() {
                        @Override
                        public void onDownloadStart() {

                        }

                        @Override
                        public void onDownloadCancel() {

                        }

                        @Override
                        public void onDownloadUpdate(long totalSize, long downloadSize, int progress) {

                        }

                        @Override
                        public void onDownloadPause() {

                        }

                        @Override
                        public void onDownloadError(int code) {

                        }

                        @Override
                        public void onDownloadFinish() {

                        }
                    };
                }
                // The name taken from the url serves as both app name and package name. If it is
                // blank, downLoadApk substitutes timestamped values.
                AdUtil.getInstance().downLoadApk(AdWebViewActivity.this, url, appName, appName, help);
            }
        });

        if (!TextUtils.isEmpty(mUrl) && StringUtil.isHttpUrl(mUrl)) {
            Map<String, String> headerMap = new HashMap<>();
            headerMap.put("X-Requested-With", "com.sohu.newsclient");
            commonWebview.loadUrl(mUrl, headerMap);
            //超时计时
            setTimeOutDuration(15000);
            // If the page hasn't finished when the timeout fires, the error view is shown. Setting
            // isLoadFinish first keeps the error from being applied twice.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoadFinish) {
                        isLoadFinish = true;
                        setCommonWebviewError();
                    }
                }
            }, timeOutDuration);
        } else {
            // A missing or non-http url goes straight to the error view without loading.
            setCommonWebviewError();
        }
    }

}
