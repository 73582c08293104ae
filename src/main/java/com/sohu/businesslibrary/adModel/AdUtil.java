/*
 * Shared ad helper singleton used by feed, splash and web view code. It merges loaded native ads
 * into feed responses inside an RxJava chain, and funnels external-load ads through AdFactory with
 * null-ad checks. It also starts APK downloads according to network type, opens ad links by deep
 * link or in AdWebViewActivity, and maps ad style names to numeric types. Its methods do not
 * depend on each other's results, so they can be called in any order after getInstance.
 */
package com.sohu.businesslibrary.adModel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.adModel.bean.AdCommonResponseBean;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleListBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.InstallManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.download.ApkDownloadBean;
import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {
    private static final String TAG = AdUtil.class.getName();
    private int mAvailableEmptyAdCount;
    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile AdUtil mAdUtil;

    private AdUtil() {
    }


    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from creating two instances.
     */
    public static AdUtil getInstance() {
        if (mAdUtil == null) {
            synchronized (AdUtil.class) {
                if (mAdUtil == null) {
                    mAdUtil = new AdUtil();
                }
            }
        }
        return mAdUtil;
    }

    /**
     * Used for mobile-data connections: the download starts only when the user confirms, and a
     * toast appears only when startDownload returns 2.
     */
    private void showDownLoadWarnDialog(Context ctx, final String url, final String apkName, final String pkgName, final DownloadCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setMessage(ctx.getResources().getString(R.string.ad_download_warn));

        builder.setPositiveButton(ctx.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                int result = InstallManager.startDownload(new ApkDownloadBean(url, apkName, pkgName), callBack);

                if (result == 2) {
                    UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), "开始下载", 2000.0F).show();
                }
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(ctx.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Queries all activities that can handle a VIEW intent for the uri. When at least one exists,
     * it starts that intent and returns true, so the check also launches the target. It returns
     * false when nothing resolves, and also when startActivity throws; in that case the uri and
     * message go to the crash reporter.
     */
    public boolean canGoDeepLink(Context context, Uri uri) {//检测是否可以deeplink
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets startActivity work from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> appList = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_ALL);
        if (appList != null && appList.size() > 0) {
            try {
                LogUtil.logInfoWithTag("buxq","deep link");
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                CrashReport.postCatchedException(new Throwable("buxq,canGoDeepLink uri = " + uri.toString()+",e = "+e.getMessage()));
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns an RxJava flatMap function that replaces ad placeholders in a feed response with
     * loaded native ads before passing the response on. A bad response, a failed ad load and a
     * successful one each emit the response once and then complete.
     */
    public Function<BaseResponse<ArticleListBean>, ObservableSource<BaseResponse<ArticleListBean>>> convertFeedContent2Ad(final String spm) {
        return response -> Observable.create((ObservableEmitter<BaseResponse<ArticleListBean>> emitter) -> {
            if (response.getCode() == 0
                    && response.getData() != null
                    && response.getData().getResources() != null) {
                List<String> adContentData = new ArrayList<>();
                // positions records each placeholder's index in the resource list, paired by order
                // with adContentData and with the ads that come back.
                List<Integer> positions = new ArrayList<>();

                for (ResourceBean resource : response.getData().getResources()) {
                    // Resources of type 3 are treated as ad placeholders whose content string is
                    // the ad JSON.
                    if (resource.getResourceType() == 3) {
                        adContentData.add(resource.getContentData().getContent());
                        positions.add(response.getData().getResources().indexOf(resource));
                    }
                }
                // The factory is invoked even with no placeholders; either outcome then leaves the
                // list unchanged, since positions is empty.
                AdFactory.produceAdInFeedX(new AdFactory.FeedAdFactoryX(spm, adContentData), new AdFactory.AdLoadListener<List<AdResourceBean<ISohuNativeAd>>>() {
                    @Override
                    public void onFail() {
                        // 广告获取失败，剔除已经确定好的广告位子
                        for (int i = positions.size() - 1; i >= 0; i--) {
                            int index = positions.get(i);
                            response.getData().getResources().remove(index);
                        }
                        emitter.onNext(response);
                        emitter.onComplete();
                    }

                    @Override
                    public void onSuccess(List<AdResourceBean<ISohuNativeAd>> adResourceBeans) {
                        // The i-th returned ad fills the i-th placeholder; a null entry leaves the
                        // placeholder resource in place.
                        for (int i = 0; i < positions.size(); i++) {
                            int index = positions.get(i);
                            AdResourceBean<ISohuNativeAd> bean = adResourceBeans.get(i);
                            if (bean != null) {
                                response.getData().getResources().set(index, bean);
                            }
                        }
                        emitter.onNext(response);
                        emitter.onComplete();
                    }
                });
            } else {
                emitter.onNext(response);
                emitter.onComplete();
            }
        });

    }

    /**
     * Routes an APK download by network: on Wi-Fi it starts at once, on mobile data it asks first
     * through a dialog, and with no network it only shows a toast. An empty apk name becomes "app"
     * followed by the current millisecond time, and an empty package name becomes "pkg" followed
     * by it.
     */
    public void downLoadApk(Context ctx, final String url, final String apkName, final String pkgName, AdReportHelp reportHelp) {
        String tempName = TextUtils.isEmpty(apkName) ? ("app" + System.currentTimeMillis()) : apkName;
        String tempPkgName = TextUtils.isEmpty(pkgName) ? ("pkg" + System.currentTimeMillis()) : pkgName;
        if (NetUtil.isWifiConnected(CommonLibrary.getInstance().getApplication())) {//WIFI
            int result;

            if (reportHelp != null && reportHelp.callBack != null) {
                result = InstallManager.startDownload(new ApkDownloadBean(url, tempName, tempPkgName), reportHelp.callBack);
            } else {
                result = InstallManager.startDownload(new ApkDownloadBean(url, tempName, tempPkgName), null);
            }
            if (result == 2) {//开始下载
                int taskId = DownloadManager.getInstance().getTaskId(url);
                // A task id from 1 to 100 is formatted into the dl_toast string; any other id,
                // including 0 or a negative one, gets the generic start message.
                if (taskId > 0 && taskId <= 100)//toast显示进度
                {
                    UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), String.format(CommonLibrary.getInstance().getApplication().getResources().getString(R.string.dl_toast), taskId), 2000.0F).show();
                } else {
                    UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), R.string.ad_download_start, 2000.0F).show();
                }
            }
        } else if (NetUtil.isMobileConnected(CommonLibrary.getInstance().getApplication())) {//GPRS
            if(reportHelp != null && reportHelp.callBack != null){
                showDownLoadWarnDialog(ctx, url, tempName, tempPkgName, reportHelp.callBack);
            }else{
                showDownLoadWarnDialog(ctx, url, tempName, tempPkgName, null);
            }
        } else//其它无网络
            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), R.string.network_no_or_weak, 2000.0F).show();
    }

    /**
     * Fails at once when a non-null response carries a nonzero errorCode; a null response goes on
     * to the factory. A null ad from the factory is turned into onFail, so the caller's onSuccess
     * always gets a non-null ad.
     */
    public <T extends AdFromLoad> void generateAdFromLoad(AdCommonResponseBean response, AdFactory.BaseAdFromLoadFactoryImpl<T> baseAdFromLoadFactoryImpl, int retry, String pvId, int adPosition, AdFactory.AdFromLoadListener<T> listener) {
        if (response != null && response.errorCode != 0) {//请求出错
            listener.onFail();
        } else {
            AdFactory.produceAdFromLoad(baseAdFromLoadFactoryImpl, new AdFactory.AdFromLoadListener<T>() {
                @Override
                public void onSuccess(T ad) {
                    if (ad != null) {
                        listener.onSuccess(ad);
                    } else {
                        listener.onFail();
                    }
                }

                @Override
                public void onFail() {
                    listener.onFail();
                }
            });
        }
    }

    /**
     * 根据广告样式，过滤出广告类型
     */
    public int getAppType(String adStyle) {
        // Maps ad style strings to numeric app types. Null, empty and unknown styles all give 0,
        // and both video styles share 10.
        if (TextUtils.isEmpty(adStyle)) {
            return 0;
        }
        switch (adStyle) {
            case "info_bigpictxt":
                return 2;
            case "info_bigpicdownload":
                return 3;
            case "info_picdownload":
                return 7;
            case "info_mixpictxt":
                return 4;
            case "info_mixpicdownload":
                return 5;
            case "info_pictxt":
                return 6;
            case "info_video":
            case "info_videodownload":
                return 10;
            case "info_bannertxt":
                return 11;
            case "floating":
                return 12;
            case "dynamic_window":
                return 14;
            default:
                return 0;
        }
    }

    public void goAdWebViewPage(Context context, String url, boolean match, boolean openErrorPage, AdReportHelp reportHelpBean) {
        openAdWebViewPage(context, url, match, openErrorPage, reportHelpBean);
    }

    /**
     * Opens AdWebViewActivity in a new task, with the report helper inside a nested Bundle under
     * AD_REPORT_BEAN, which is where the activity reads it. A non-http url opens the page with an
     * empty url only when openErrorPage is true; otherwise nothing is started.
     */
    public void openAdWebViewPage(Context context, String url, boolean match, boolean openErrorPage, AdReportHelp reportHelpBean) {
        Intent intent = new Intent(context, AdWebViewActivity.class);
        intent.putExtra("isSupportDeepLink", match);
        intent.putExtra("title", "blank");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (reportHelpBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(AdWebViewActivity.AD_REPORT_BEAN, reportHelpBean);
            intent.putExtra(AdWebViewActivity.AD_REPORT_BEAN, bundle);
        }
        if (StringUtil.isHttpUrl(url)) {
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else {
            if (openErrorPage) {
                intent.putExtra("url", "");
                context.startActivity(intent);
            }
        }
    }

    /**
     * 应用于Activity中
     * @param activity
     * @param adsSense
     * @param providerId
     */
    public void rewardAd(Activity activity, String adsSense, String providerId) {
        // Delegates to the ad switch proxy to show a rewarded video for the given sense and
        // provider.
        AdSwitchProxy.getInstance().showRewardVideo(activity, adsSense, providerId);
    }
}
