/*
 * Opens Flutter pages from a URL. openPageForResult splits the URL into a path and a query. It
 * decodes each key and value into a parameter map, which also carries pageSource and fromSplash as
 * strings. It then launches InfonewsFlutterActivity with a new engine and an opaque background.
 * Subclasses decide how openPage maps onto this.
 */
package com.sohu.infonews.flutter_native.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.sohu.infonews.flutter_native.activity.InfonewsFlutterActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class PageRouter {

    protected static final String LOG_TAG = "PageRouter";

    public static final String SCHEME = "shflutter://";

    /**
     * Group 1 is everything before the first '?' and group 2 everything after it; a '#' is not
     * removed, so "a/b?x=1#top" yields the query "x=1#top".
     */
    private static final Pattern URL_PATTERN = Pattern.compile("([^\\?]+)[\\?]?(.*)#?");

    public boolean openPageForResult(Context context, String originUrl, int pageSource, boolean fromSplash, int requestCode) {
        if (!TextUtils.isEmpty(originUrl) && context != null) {
            Matcher matcher = URL_PATTERN.matcher(originUrl);
            if (matcher.find()) {
                String path = Uri.decode(matcher.group(1));
                Log.d(LOG_TAG, "path:" + path);
                Map<String, Object> mapParams = new HashMap<>();
                // Query parameters with the same keys overwrite these two entries, because they
                // are put later.
                mapParams.put("pageSource", "" + pageSource);
                mapParams.put("fromSplash", "" + fromSplash);
                String query = matcher.group(2);
                if (!TextUtils.isEmpty(query)) {
                    String[] sParams = query.split("&");
                    for (String sParam : sParams) {
                        // Only the text between the first and second '=' is kept, so "k=a=b" gives
                        // the value "a".
                        String[] keyValue = sParam.split("=");
                        String sKey = keyValue[0];
                        // 参数没有值（如 "a" 或 "a="）时按空串处理
                        String sValue = keyValue.length > 1 ? keyValue[1] : "";
                        mapParams.put(Uri.decode(sKey), Uri.decode(sValue));
                    }
                }
                Log.d(LOG_TAG, "params:" + mapParams);
                Intent intent = new BoostFlutterActivity.NewEngineIntentBuilder(InfonewsFlutterActivity.class)
                        .url(path)
                        .params(mapParams).backgroundMode(BoostFlutterActivity.BackgroundMode.opaque).build(context);
                // Only an Activity context can receive a result and suppress the open animation;
                // any other context starts the page without the requestCode.
                if(context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                    ((Activity) context).overridePendingTransition(0, 0);
                }else{
                    context.startActivity(intent);
                }
                return true;
            }
        }
        return false;
    }

    public abstract boolean openPage(Context context, String url, int pageSource, boolean fromSplash);
}
