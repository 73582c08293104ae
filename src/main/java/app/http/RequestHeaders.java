/*
 * Assembles the HTTP headers sent with a request. It starts from a fixed base of screen size and
 * SDK version, then adds device and user-agent details from the SDK's privateInfo. An optional gid
 * and script version follow, then the app version, app id and package name.
 */
package app.http;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableMap;
import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.sdk.PassportSDKUtil;
import com.sohu.passport.sdk.PrivateInfo;

import java.util.HashMap;

public class RequestHeaders {

    /**
     * Built once at class load from the system display metrics. For example, a 1080x2340 screen
     * gives "1080,2340"; later size or rotation changes are not picked up.
     */
    public static final ImmutableMap<String, String> defaultHeaders = ImmutableMap.of(
            "PP-HW", Resources.getSystem().getDisplayMetrics().widthPixels
                    + "," +
                    Resources.getSystem().getDisplayMetrics().heightPixels,
            "PP-SDK", "2.1.27"
    );

    public static HashMap<String, String> buildHeaders(@NonNull Context context,
                                                       @NonNull AppMsgBean appMsgBean,
                                                       String jsVersion,
                                                       boolean appendGid) throws Exception {
        // Copies the immutable defaults into a new mutable map, so each call can add or overwrite
        // entries without touching the shared constant.
        HashMap<String, String> headers = new HashMap<>(defaultHeaders);
        PrivateInfo privateInfo = PassportSDKUtil.privateInfo;
        headers.put("PP-OS", "Android " + privateInfo.getVersion());
        headers.put("PP-DV", privateInfo.getModel());
        headers.put("PP-UA", privateInfo.getUserAgent());
        headers.put("User-Agent", privateInfo.getUserAgent());

        if (appendGid) {
            // Runs only when appendGid is true, and the lookup goes through the SDK singleton with
            // the given context.
            headers.put("PP-GID", PassportSDKUtil.getInstance().getGid(context));
        }
        // A null or empty script version leaves the header out rather than sending a blank value.
        if (!TextUtils.isEmpty(jsVersion)) {
            headers.put("PP-JV", jsVersion);
        }
        headers.put("PP-VS", appMsgBean.getAppVersion());
        headers.put("PP-APPID", appMsgBean.getAppId());
        headers.put("PP-BUNDLEID", context.getPackageName());
        return headers;
    }

}
