/*
 * Web view screen for ad landing pages, built on CommonWebViewActivity's init hooks. initData
 * reads the report helper from the intent Bundle, and initView appends an ad marker to the user
 * agent and allows mixed content. setListener wires page downloads to AdUtil.downLoadApk and loads
 * the url with a timeout that swaps in the error page.
 */
package com.sohu.businesslibrary.adModel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;

import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.download.DownloadCallBack;

import java.util.HashMap;
import java.util.Map;

public class AdWebViewActivity extends CommonWebViewActivity {

    /**
     * Used both as the intent extra key and as the key inside the nested Bundle.
     */
    public static final String AD_REPORT_BEAN = "ad_report_help_bean";

    private static final String adUA = "/SohuNews";
    private AdReportHelp help;

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra(AD_REPORT_BEAN);
        if (bundle != null) {
            // help stays null when the opener passed no report helper.
            help = (AdReportHelp) bundle.getSerializable(AD_REPORT_BEAN);
        }
        setNeedResumeLoad(false);
    }

    @Override
    protected void initView() {
        super.initView();

        WebSettings webSettings = commonWebview.getSettings();
        String webView = webSettings.getUserAgentString();
        webSettings.setUserAgentString(webView + adUA);
        // Mixed content mode exists only from API 21, hence the version check; compatibility mode
        // lets an https page load some http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void setListener() {
        commonWebview.setProgressListener(getWebviewListener());
        commonWebview.setNeedLocalJS(false);

        commonWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The same name derived from the url is passed as both the apk name and the
                // package name.
                String apkName = StringUtil.getApkNameFromUrl(url);

                if(help != null){
                    // Each download installs a fresh no-op callback, replacing any earlier one;
                    // with no helper, downLoadApk receives null and uses no callback.
                    help.callBack = new DownloadCallBack(){

                        @Override
                        public void onDownloadStart() {

                        }

                        @Override
                        public void onDownloadUpdate(long downloadSize, long totalSize, int percent) {

                        }

                        @Override
                        public void onDownloadPause() {

                        }

                        @Override
                        public void onDownloadFinish() {

                        }

                        @Override
                        public void onDownloadError(int errrCode) {

                        }

                        @Override
                        public void onDownloadCancel() {

                        }
                    };
                }
                AdUtil.getInstance().downLoadApk(AdWebViewActivity.this, url, apkName,apkName,help);
            }
        });
        // An empty or non-http mUrl shows the error page right away instead of loading.
        if (TextUtils.isEmpty(mUrl) || !StringUtil.isHttpUrl(mUrl)) {
            setCommonWebviewError();
        } else {


            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("X-Requested-With", "com.sohu.newsclient");
            commonWebview.loadUrl(mUrl, extraHeaders);

            // After 15000 ms, if isLoadFinish is still false when the posted runnable runs, it
            // marks loading finished and shows the error page. Setting the flag first means later
            // checks see the load as finished.
            setTimeOutDuration(15000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoadFinish) {
                        isLoadFinish = true;
                        AdWebViewActivity.this.setCommonWebviewError();
                    }
                }
            }, timeOutDuration);
        }

    }
}
