package com.sohu.app.ads.sdk.common.adjump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.sohu.app.ads.download.ActivityStackManager;
import com.sohu.app.ads.download.LifecycleInitializer;
import com.sohu.app.ads.newssdk.utils.NetworkUtils;
import com.sohu.app.ads.sdk.common.adjump.model.JumpParams;
import com.sohu.app.ads.sdk.common.adjump.model.JumpTarget;
import com.sohu.app.ads.sdk.common.widget.webview.SohuAdActivity;
import com.sohu.app.ads.sdk.common.widget.webview.SohuCloseWebView;
import com.sohu.app.ads.sdk.common.widget.webview.SohuVideoDetailPageActivity;
import com.sohu.newsscadsdk.tracking.st.DaoSession;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_VastTag;
import com.sohu.newsscadsdk.utils.IntentUtils;
import com.sohu.newsscadsdk.utils.LogUtils;
import com.sohu.newsscadsdk.utils.UrlParamUtils;

import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class JumpUtil {
    public static final int ACTION_OPEN = 2;
    public static final int ACTION_VIEW = 3;
    public static final int ACTION_WEBVIEW = 4;

    public static final String PREFIX_SV = "sv://";
    public static final String PREFIX_HTTP = "http";
    public static final String PREFIX_SVA = "sva://";
    public static final String PREFIX_SOHUVIDEO = "sohuvideo://";
    public static final String PREFIX_SHDOWNLOAD = "shdownload://";
    /**
     * Matched anywhere inside an http or https URL by handleGotoLink, not only as a prefix.
     */
    public static final String GOTO_PATH = "://ads.example/goto/";
    public static final String PREFIX_TEL = "tel:";
    public static String KEY_APP_ID = "download_appid";
    /**
     * Ends with '?', so buildExposeUrl appends the query string directly.
     */
    public static final String CD_URL = "http://ads.example/cd?";
    public static String KEY_VP = "vp";
    public static String KEY_DOWNLOAD_URL = "download_url";
    public static String KEY_SIZE = "size";
    public static String KEY_ICON = "icon";
    public static String KEY_TITLE = "title";
    public static String KEY_TEXT = "text";
    private static final String TAG = "JumpUtil";

    private static JumpTarget parseJumpParams(String targetUrl) {

        JumpTarget target = new JumpTarget();
        try {
            Uri uri = Uri.parse(targetUrl);

            int action = 0;
            try {
                action = Integer.valueOf(uri.getQueryParameter("action"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String url = uri.getQueryParameter("url");

            target.action = action;
            target.url = url;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return target;
    }

    private static boolean openAdPage(Context context, String url) {
        startAdActivity(context, url, true, "");
        return false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this launch from a non-Activity context; returns false instead
     * of throwing when startActivity fails.
     */
    private static boolean startAdActivity(Context context, String url, boolean supportDeeplink, String advertiser) {
        try {
            Intent intent = new Intent(context, SohuAdActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("advertiser", advertiser);
            intent.putExtra("supportDeeplink", supportDeeplink);
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Unlike openUriIntent, this always adds FLAG_ACTIVITY_NEW_TASK, even when the context is an
     * Activity.
     */
    private static boolean openViewIntent(Context context, String url) {

        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * 判断是否是 深度连接 scheme："sva://" 或 "sohuvideo://"
     * @return true if the url uses one of these schemes.
     */
    private static boolean isDeepLinkScheme(String url) {

        return !TextUtils.isEmpty(url) && (url.startsWith(PREFIX_SVA) || url.startsWith(PREFIX_SOHUVIDEO));
    }

    /**
     * Returns true as soon as the URL is an http(s) goto link and the interceptor claims it;
     * otherwise the result is whether startAdActivity succeeded. A false result lets
     * openRequestWithDownload fall through to its plain http branch.
     */
    private static boolean handleGotoLink(Context context, String url, boolean supportDeeplink, JumpInterceptor listener) {

        boolean handled = false;
        try {

            if (url.indexOf(GOTO_PATH) >= 0 && (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url))) {
                // goto 短链接
                handled = true;
                // interc is true when nobody intercepted, meaning the default launch should run.
                boolean interc = listener == null || !listener.doBeforeJump(JumpType.GOTO, url);
                if (interc) {

                    handled = startAdActivity(context, url, supportDeeplink, "");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return handled;

    }


    private static boolean openUriIntent(Context context, String url) {

        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // 在外部处理
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;
    }

    /**
     * The interceptor sees the parsed JumpTarget before anything launches. Deep-link targets go to
     * the system only when not intercepted, and an intercepted jump returns true. Otherwise the
     * action switch runs, and the result is true whatever the launch outcome; only an empty target
     * URL yields false.
     */
    private static boolean handleSvLink(Context context, JumpParams request, String url, JumpInterceptor listener) {

        JumpTarget target = parseJumpParams(url);
        if (TextUtils.isEmpty(target.url)) return false;

        boolean intercpted = listener != null && listener.doBeforeJump(JumpType.SV, target);

        // 非拦截，给系统处理
        if (!intercpted && isDeepLinkScheme(target.url)) {
            return openUriIntent(context, target.url);
        }

        // be intercepted
        if (intercpted) return true;

        // handle ads.
        switch (target.action) {
            case ACTION_OPEN:
                openAdPage(context, target.url);
                break;
            case ACTION_VIEW:
                openViewIntent(context, target.url);
                break;
            case ACTION_WEBVIEW:
                // With a container, the page is embedded in a SohuCloseWebView inside the caller's
                // view; without one, it falls back to SohuAdActivity.
                if (request.container != null) {
                    SohuCloseWebView webView = new SohuCloseWebView(context);
                    webView.setSupportDeeplink(request.supportDeeplink);
                    request.container.addView(webView);
                    webView.loadUrl(target.url);
                } else {
                    openAdPage(context, target.url);
                }
                break;
            default:
                openAdPage(context, target.url);
        }
        return true;
    }

    /**
     * Collects every query parameter into params and gives the interceptor a DownloadCallback
     * bound to that same map, so it can start or cancel later. When not intercepted, the download
     * starts only with network available. In every case that does not throw, the result is true.
     */
    private static boolean handleShDownload(Context context, String url, final JumpInterceptor listener, final LifecycleInitializer deliver) {

        final Map<String, String> params = new HashMap<>();
        try {

            Uri uri = Uri.parse(url);

            // Below Jelly Bean the names come from getCompatQueryParameterNames.
            Set<String> queryKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? uri.getQueryParameterNames() : getCompatQueryParameterNames(uri);

            // 解析shdownload 的query 参数
            for (String key : queryKeys) {
                try {
                    // getQueryParameter already decodes once, so this is a second decode; a key
                    // whose value fails here is left out of params.
                    String value = URLDecoder.decode(uri.getQueryParameter(key), "utf-8");
                    params.put(key, value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 监听器未拦截时，在有网络的情况下直接下载
            boolean interc = listener == null || !listener.doBeforeJump(JumpType.DOWNLOAD, new DownloadCallback() {
                @Override
                public void onDownloadStart() {
                    // Unlike the direct path below, this starts the download without checking
                    // network availability.
                    startDownload(context, params, deliver);
                }

                @Override
                public void onDownloadCancel() {
                    cancelDownload(context, params);

                }

                @Override
                public Map<String, String> getParams() {
                    return params;
                }
            });

            if (interc && NetworkUtils.isNetworkAvailable(context)) {
                startDownload(context, params, deliver);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Works on a copy so the caller's map is untouched. vp is "ds" while the exposure URL is built
     * and sent, then becomes "de" in the map given to the download manager. For {download_url=U,
     * pos=1}, the exposure carries pos=1 and vp=ds, and the download gets {download_url=U, pos=1,
     * vp=de}.
     */
    private static void startDownload(Context context, Map<String, String> params, LifecycleInitializer deliver) {
        if (null != params) {
            try {
                String downloadUrl = params.get(KEY_DOWNLOAD_URL);

                // 先proxy 监测，再download；
                Map<String, String> eparams = new HashMap<>();
                eparams.putAll(params);
                eparams.put(KEY_VP, "ds");
                DaoSession.getInstance().sendExpose(Plugin_ExposeAdBoby.DOWNLOAD, buildExposeUrl(eparams), Plugin_VastTag.VAST_IMPRESSION, Plugin_ExposeAction.EXPOSE_SHOW);

                eparams.put(KEY_VP, "de");
                LogUtils.e(TAG, "startdownload downloadUrl = " + downloadUrl);
                ActivityStackManager.getInstance(context).startDownload(downloadUrl, eparams, deliver);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Cancellation is keyed by the same download_url value that startDownload used.
     */
    private static void cancelDownload(Context context, Map<String, String> params) {

        if (null != params) {
            try {
                String downloadUrl = params.get(KEY_DOWNLOAD_URL);
                ActivityStackManager.getInstance(context).cancel(downloadUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Drops the download-only keys so the exposure URL carries just the tracking parameters; the
     * input map is not modified.
     */
    private static String buildExposeUrl(Map<String, String> params) {
        if (null == params) return null;

        Map<String, String> eparams = new HashMap<>();
        // 去掉下载相关参数
        eparams.putAll(params);
        eparams.remove(KEY_APP_ID);
        eparams.remove(KEY_DOWNLOAD_URL);
        eparams.remove(KEY_ICON);
        eparams.remove(KEY_TITLE);
        eparams.remove(KEY_SIZE);
        eparams.remove(KEY_TEXT);
        return CD_URL + UrlParamUtils.toQueryString(eparams);
    }

    /**
     * opens urlStr with ACTION_VIEW if some activity can resolve it.
     * @param urlStr
     * @return true if the activity was started.
     */

    public static boolean openIfResolvable(Context context, String urlStr) {

        try {
            Intent rtIntent = new Intent(Intent.ACTION_VIEW);
            rtIntent.setData(Uri.parse(urlStr));
            // Checking resolution first makes an unhandled scheme return false rather than throw;
            // setFlags replaces any flags already set.
            if (IntentUtils.canResolve(context, rtIntent)) {
                rtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(rtIntent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * open click url with deep link support.
     * @param url one once click exposure url
     * @return true if the url was handled.
     */
    public static boolean openUrl(Context context, String url) {
        // Deeplinks are supported, and no interceptor or download lifecycle is involved.
        return openRequestWithListener(context, new JumpParams(url, true), null);
    }

    /**
     * open url with deep link support.
     * @param url one once click exposure url
     * @param listener the jump event listener. null if dont need.
     * @return true if the url was handled.
     */
    public static boolean openUrlWithListener(Context context, String url, JumpInterceptor listener) {

        return openUrlWithFlag(context, url, true, listener);
    }

    public static boolean openRequest(Context context, JumpParams request) {

        return openRequestWithListener(context, request, null);
    }


    public static boolean openUrlWithFlag(Context context, String url, boolean supportDeeplink, JumpInterceptor listener) {

        return openRequestWithListener(context, new JumpParams(url, supportDeeplink), listener);
    }

    public static boolean openRequestWithListener(Context context, JumpParams request, JumpInterceptor listener) {

        return openRequestWithDownload(context, request, listener, null);
    }


    public static boolean openRequestWithDownload(Context context, JumpParams request, JumpInterceptor listener, LifecycleInitializer deliver) {
        // Null context or request is rejected before any lookup or logging of fields.
        if (context == null || request == null) return false;
        Log.d(TAG, "" + request);

        try {

            if (request.videoDetailEnabled) {
                // 优先尝试deep link
                if ((request.supportDeeplink && request.hasDeeplink() && IntentUtils.canOpenUrl(context, request.deeplink))) {
                    ; // 后续进行deep link；
                    Log.d(TAG, "try deep link");

                } else if (request.videoAd != null && startVideoDetail(context, request)) {
                    Log.d(TAG, "forwarded to video detail");
                    return true;
                }
            }

            String fallback = request.url;
            String targetUrl = fallback;
            // Before deeplink handling, only a tel: URL that can be opened counts as a third-party
            // app target.
            boolean tpApp = !TextUtils.isEmpty(targetUrl) && targetUrl.startsWith(PREFIX_TEL) && IntentUtils.canOpenUrl(context, targetUrl);

            // targetUrl maybe http/https，or scheme

            if (request.supportDeeplink)
                // supportDeeplink --> will check fallback url.priority to use deepLink if it exists.
                if (request.hasDeeplink() && IntentUtils.canOpenUrl(context, request.deeplink)) {
                    // The openable deeplink replaces the plain URL and is treated as a third-party
                    // app target.
                    targetUrl = request.deeplink;
                    tpApp = true;
                } else {
                    // Without a usable deeplink, any openable URL counts as third-party, replacing
                    // the tel: check; when supportDeeplink is false, the tel: result stands.
                    tpApp = IntentUtils.canOpenUrl(context, targetUrl);
                }

            if (TextUtils.isEmpty(targetUrl)) return false;

            // Trimmed so leading whitespace cannot defeat the prefix checks that follow. Their
            // order matters: goto links are also http URLs, so they must be tested before the http
            // branch.
            targetUrl = targetUrl.trim();

            // internal protocol
            if (targetUrl.startsWith(PREFIX_SV)) {
                return handleSvLink(context, request, targetUrl, listener);
            }
            // download protocol
            else if (targetUrl.startsWith(PREFIX_SHDOWNLOAD)) {
                return handleShDownload(context, targetUrl, listener, deliver);
            }

            // 深度连接 sva:// 或 sohuvideo://，未被拦截时由系统分发。
            else if (isDeepLinkScheme(targetUrl)) {
                // An interceptor returning true counts as handled and nothing is launched.
                return (listener != null && listener.doBeforeJump(JumpType.SVA, targetUrl)) || openUriIntent(context, targetUrl);
            }

            // goto link
            else if (handleGotoLink(context, targetUrl, request.supportDeeplink, listener)) {
                return true;
            }

            // http
            else if (targetUrl.startsWith(PREFIX_HTTP)) {

                // Plain http(s) pages open in SohuAdActivity, carrying the request's advertiser
                // and deeplink flag.
                return (listener != null && listener.doBeforeJump(JumpType.INNER_LINK, targetUrl)) || startAdActivity(context, targetUrl, request.supportDeeplink, request.advertiser);
            }

            // third party app.
            else if (tpApp) {
                // Reached only for non-http targets found openable above; anything else ends in
                // false.
                return (listener != null && listener.doBeforeJump(JumpType.APP, targetUrl)) ||
                        openIfResolvable(context, targetUrl);
            }

        } catch (Exception e) {
            // Any exception during dispatch makes the jump report false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断非http连接是否可由外部打开
     * @return 是否可打开
     */
    public static boolean openExternalIfNotHttp(Context context, String href, boolean onlyForInternalLink) {

        return onlyForInternalLink && !TextUtils.isEmpty(href) && !href.startsWith("http") && IntentUtils.canOpenUrl(context, href);
    }

    private static boolean startVideoDetail(Context context, JumpParams request) {

        try {
            Intent intent = new Intent(context, SohuVideoDetailPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (request.videoAd != null) {
                intent.putExtra("video_ad", request.videoAd);
                // The ad object's hash code is passed as a key alongside the ad itself.
                intent.putExtra(SohuVideoDetailPageActivity.KEY_PLAY_AD_KEY, request.videoAd.hashCode());
            }
            intent.putExtra(SohuVideoDetailPageActivity.KEY_PLAY_STATUS, request.playStatus);
            intent.putExtra(SohuVideoDetailPageActivity.KEY_PLAY_POS, request.playPosition);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    // query parameter names for systems without Uri.getQueryParameterNames()
    private static Set<String> getCompatQueryParameterNames(Uri uri) {

        // Splits the raw query on '&' and takes each name up to the first '=' inside that segment;
        // duplicates collapse, and first-seen order is kept.
        String query = uri.getQuery();
        if (query == null) {
            return Collections.emptySet();
        }

        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            // An '=' found past the current segment belongs to a later pair; e.g. in "b&c=3" the
            // '=' at index 3 lies beyond end 1, so the name is just "b".
            if (separator > end || separator == -1) {
                separator = end;
            }
            String name = query.substring(start, separator);
            names.add(name);

            // Consecutive '&' produce an empty name; "a=1&&b" yields a, "" and b.
            start = end + 1;
        } while (start < query.length());

        return Collections.unmodifiableSet(names);
    }


    /**
     * 定义需要由协议url跳转的界面类型枚举
     */
    public enum JumpType {
        INNER_LINK,
        OUTER_LINK,

        SV,
        SVA,
        DOWNLOAD,

        APP,
        GOTO,
        ERROR
    }

    /**
     * Given to the interceptor for DOWNLOAD jumps; getParams returns the live parameter map that
     * both start and cancel use.
     */
    public interface DownloadCallback {
        public void onDownloadStart();

        public void onDownloadCancel();

        public Map<String, String> getParams();
    }

    /**
     * The target is the URL string for GOTO, SVA, INNER_LINK and APP, a JumpTarget for SV, and a
     * DownloadCallback for DOWNLOAD.
     */
    public interface JumpInterceptor {
        /**
         *
         * @param type JumpType
         * @param target target depends JumpType. possible type: String targetUrl or JumpTarget or DownloadCallback
         * @return true --意味着拦截成功
         */
        public boolean doBeforeJump(JumpType type, Object target);
    }

}
