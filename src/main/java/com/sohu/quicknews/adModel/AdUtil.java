/*
 * Turns server feed responses and ad clicks into ad actions. It swaps feed placeholders for loaded
 * ads, downloads an APK directly on Wi‑Fi or after a confirm dialog on mobile data, and opens
 * AdWebViewActivity as the landing page. It also tries deep links and wraps factory loads so that
 * empty results count as failures. All methods run on one lazily created singleton that holds no
 * per-call state, so calls can come in any order.
 */
package com.sohu.quicknews.adModel;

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

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.utils.InstallManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.download.ApkDownloadBean;
import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.bean.AdCommonResponseBean;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.sohu.scadsdk.general.model.ClickAction;
import com.sohu.scadsdk.general.model.NativeAd;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告
 */
public class AdUtil {

    private static final String TAG = AdUtil.class.getName();

    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile AdUtil mAdUtil;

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

    private int mAvailableEmptyAdCount;

    private AdUtil() {
    }

    /**
     * Returns a function meant for flatMap: each feed response becomes an Observable that emits
     * the same response object once, after its ad placeholders are resolved, and then completes.
     */
    public Function<BaseResponse<ArticleListBean>, ObservableSource<BaseResponse<ArticleListBean>>> convertFeedContent2Ad(final String loadId) {
        return (response) ->
                Observable.create((emitter) -> {
                    // Failed or empty responses pass through unchanged, and no ad load is started
                    // for them.
                    if (response.getCode() != 0 || response.getData() == null || response.getData().getResources() == null) {
                        //不符合，直接抛出
                        emitter.onNext(response);
                        emitter.onComplete();
                        return;
                    }
                    List<String> extraMessages = new ArrayList<>();
                    final List<Integer> positions = new ArrayList<>();
                    for (ResourceBean bean : response.getData().getResources()) {
                        // Resources of type 3 are ad placeholders. Their content strings go to the
                        // factory in feed order, and their indices are kept in the same order so
                        // results can be matched back by position.
                        if (bean.getResourceType() == 3) {
                            extraMessages.add(bean.getContentData().getContent());
                            positions.add(response.getData().getResources().indexOf(bean));
                        }
                    }
                    AdFactory.AdLoadListener<List<AdResourceBean<ISohuNativeAd>>> listener = new AdFactory.AdLoadListener<List<AdResourceBean<ISohuNativeAd>>>() {
                        @Override
                        public void onSuccess(List<AdResourceBean<ISohuNativeAd>> ad) {
                            // The ad list is read in parallel with positions, so entry i fills the
                            // placeholder at positions.get(i). A null entry leaves that
                            // placeholder in the feed.
                            for (int i = 0; i < positions.size(); i++) {
                                int position = positions.get(i);
                                AdResourceBean<ISohuNativeAd> adResourceBean = ad.get(i);
                                if (null != adResourceBean) {
                                    response.getData().getResources().set(position, adResourceBean);
                                }
                            }
                            emitter.onNext(response);
                            emitter.onComplete();
                        }

                        @Override
                        public void onFail() {
                            //加载失败，此刻feed流变少
                            for (int i = positions.size() - 1; i >= 0; i--) {
                                int position = positions.get(i);
                                response.getData().getResources().remove(position);
                            }
                            emitter.onNext(response);
                            emitter.onComplete();
                        }
                    };

                    // The emitter only fires from inside the listener, so the Observable stays
                    // pending until the factory calls onSuccess or onFail.
                    AdFactory.produceAdInFeedX(new AdFactory.FeedAdFactoryX(loadId, extraMessages), listener);
                });
    }

    /**
     * Chooses by network: Wi‑Fi downloads at once, mobile data asks first, and no connection only
     * shows a toast. A null help or a help without a callback sends a null callback.
     */
    public void downLoadApk(Context context, String url, String appName, String pkgName, AdReportHelp help) {
        // Blank names fall back to a timestamped value, for example "app1700000000000", so the
        // download bean always has a non-empty name.
        String finalAppName = TextUtils.isEmpty(appName) ? "app" + System.currentTimeMillis() : appName;
        String finalPkgName = TextUtils.isEmpty(pkgName) ? "pkg" + System.currentTimeMillis() : pkgName;
        ApkDownloadBean download = new ApkDownloadBean(url, finalAppName, finalPkgName);
        if (NetUtil.isWIFIConnected(MApplication.mContext)) {
            int downLoadStatus;
            if (null == help || null == help.callBack)
                downLoadStatus = InstallManager.installOrDownloadApk(download, null);
            else {
                downLoadStatus = InstallManager.installOrDownloadApk(download, help.callBack);
            }
            // Status 2 marks a started or running download. If the download manager already
            // reports progress between 1 and 100, the toast shows that percentage; otherwise it
            // shows the generic start message.
            if (downLoadStatus == 2) {
                int progress = DownloadManager.getInstance().getDLProgress(url);
                if (progress > 0 && progress <= 100) {
                    String toastContent = String.format(MApplication.mContext.getResources().getString(R.string.dl_toast), progress);
                    UINormalToast.makeText(MApplication.mContext, toastContent, 2000.0f).show();
                } else {
                    UINormalToast.makeText(MApplication.mContext, R.string.ad_download_start, 2000.0f).show();
                }
            }
        } else if (NetUtil.isMOBILEConnected(MApplication.mContext)) {
            if(null == help || null == help.callBack)
                showDownLoadWarnDialog(context, url, finalAppName, finalPkgName, null);
            else{
                showDownLoadWarnDialog(context, url, finalAppName, finalPkgName, help.callBack);
            }
        } else {
            UINormalToast.makeText(MApplication.mContext, R.string.network_no_or_weak, 2000.0f).show();
        }
    }


    public void goAdWebViewPage(Context context, String url, boolean isSupportDeepLink, boolean needReport, AdReportHelp help) {
        openAdWebViewPage(context, url, isSupportDeepLink, needReport, help);
    }

    /**
     * Always targets AdWebViewActivity, with NEW_TASK so that a non-Activity context can start it.
     */
    public void openAdWebViewPage(Context context, String url, boolean isSupportDeepLink, boolean needReport, AdReportHelp help) {
        //设置默认的跳转方式
        Intent intent = new Intent(context, AdWebViewActivity.class);
        //深度链接部分
        intent.putExtra("isSupportDeepLink", isSupportDeepLink);
        intent.putExtra("title", "blank");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (null != help) {
            Bundle bundle = new Bundle();
            // The report bean is put in a Bundle stored under the same key. AdWebViewActivity
            // reads it back with getBundleExtra and then getSerializable under that key.
            bundle.putSerializable(AdWebViewActivity.AD_REPORT_BEAN, help);
            intent.putExtra(AdWebViewActivity.AD_REPORT_BEAN, bundle);
        }
        if (StringUtil.isHttpUrl(url)) {
            intent.putExtra("url", url);
            context.startActivity(intent);
        } else if (needReport) {
            intent.putExtra("url", "");
            context.startActivity(intent);
        }
    }



    /**
     * 视频广告的落地页：视频详情页（AdVideoDetailActivity）不在本构建中，打开广告条目的网页落地页
     */
    public void openVideoWebViewPage(Context context, AbstractAdItemBean item) {
        // Both lookups on the item pass false, and reporting is always on for video ads.
        openAdWebViewPage(context, item.fetchActionUrl(false), item.isSupportDeepLink(false), true, item.getAdReportHelp());
    }

    /**
     * 广告点击：通知广告处理埋点，下载类广告下载应用，其余打开落地页
     */
    public void onAdClick(Context context, NativeAd ad, boolean isButtonClick, AdReportHelp help) {
        ClickAction action = isButtonClick ? ad.getButtonClickAction() : ad.getDefaultClickAction();
        // Without an action for the clicked area, the click is neither reported to the ad nor
        // acted on.
        if (action == null) {
            return;
        }
        // The click is reported to the ad before the download or page opens. The reported type
        // matches whichever action was chosen.
        ad.onClick(isButtonClick ? NativeAd.TYPE_CLICK_BTN : NativeAd.TYPE_CLICK_DEFAULT);
        if (action.getType() == ClickAction.ACTION_TYPE_DOWNLOAD) {
            downLoadApk(context, action.getUrl(), ad.getTitle(), ad.getPkg(), help);
        } else {
            openAdWebViewPage(context, action.getUrl(), action.isSupportDeeplink(), true, help);
        }
    }

    /**
     * Does more than check: it starts the deep link when any activity resolves it. It returns true
     * only when startActivity succeeded. A launch exception is sent to the crash reporter and the
     * method returns false.
     */
    public boolean canGoDeepLink(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL
        );
        if (resolveInfos != null && resolveInfos.size() > 0) {
            try {
                LogUtil.d("buxq", "deep link");
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                CrashReport.postCatchedException(new Throwable("buxq,canGoDeepLink uri = " + uri.toString() + ",e = " + e.getMessage()));
            }
        }
        return false;
    }


    /**
     * Used only on mobile data. Confirm starts the download with the given callback and shows a
     * toast when the status is 2; cancel just closes the dialog.
     */
    private void showDownLoadWarnDialog(final Context context, final String url, final String appName, final String pkgName, DownloadCallBack callBack) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.ad_download_warn));
        String mPositiveButtonText = context.getResources().getString(R.string.confirm);
        final DownloadCallBack finalCallback = callBack;
        builder.setPositiveButton(mPositiveButtonText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (InstallManager.installOrDownloadApk(new ApkDownloadBean(url, appName, pkgName), finalCallback) == 2) {
                    UINormalToast.makeText(MApplication.mContext, "开始下载", 2000.0f).show();
                }

                dialog.dismiss();
            }
        });
        String mNegativeButtonText = context.getResources().getString(R.string.cancel);
        builder.setNegativeButton(mNegativeButtonText, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 广告点击后是否是下载应用，用来显示下载标识
     */
    public boolean needDownLoad(NativeAd ad) {
        // Null-safe: a null ad or a missing default action gives false.
        return ad != null && ad.getDefaultClickAction() != null
                && ad.getDefaultClickAction().getType() == ClickAction.ACTION_TYPE_DOWNLOAD;
    }

    /**
     * Maps an ad style string to an int code. Blank or unknown styles give 0, and both video
     * styles share 10.
     */
    public int getAppType(String appType) {
        if (TextUtils.isEmpty(appType)) {
            return 0;
        }
        switch (appType) {
            case "dynamic_window":
                return 14;
            case "info_bigpictxt":
                return 2;
            case "info_bigpicdownload":
                return 3;
            case "info_mixpictxt":
                return 4;
            case "info_mixpicdownload":
                return 5;
            case "info_pictxt":
                return 6;
            case "info_picdownload":
                return 7;
            case "info_video":
            case "info_videodownload":
                return 10;
            case "floating":
                return 12;
            case "info_bannertxt":
                return 11;
        }
        return 0;
    }

    public <T extends AdFromLoad> void generateAdFromLoad(AdCommonResponseBean response,
                                                          AdFactory.BaseAdFromLoadFactoryImpl<T> factoryImpl,
                                                          int position,
                                                          String loadId,
                                                          int infoId,
                                                          final AdFactory.AdFromLoadListener<T> listener) {
        // A null response skips this check and goes on to the factory. Only a present response
        // with a non-zero error code fails at once.
        if (null != response && response.errorCode != 0) {
            //错误码非0，表明是服务端的错误
            listener.onFail();
            return;
        }
        AdFactory.produceAdFromLoad(factoryImpl, new AdFactory.AdFromLoadListener<T>() {
            @Override
            public void onSuccess(T container) {
                // A successful load with a null container is turned into a failure, so callers'
                // onSuccess never receives null.
                if (null != container) {
                    listener.onSuccess(container);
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

    public void rewardAd(Activity activity, String adCode, String usercode) {
        // Fully delegated to the switch proxy; this class adds nothing to reward ads.
        AdSwitchProxy.getInstance().showRewardAd(activity, adCode, usercode);
    }
}
