/*
 * Builds the common request headers and a user agent made printable ASCII. DEFAULT_HEADERS is
 * fixed once during class initialization, and because it calls getUserAgent, that step also fills
 * the user-agent cache. getDefaultHeaders copies those defaults and adds per-app and per-call
 * values.
 */
package com.sohu.passport.utils.http;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.google.common.collect.ImmutableMap;
import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.sdk.PassportSDKUtil;

import java.util.HashMap;

/**
 * http请求的头部
 */
public class HttpHeadersFactory
{
    //缓存的User-Agent
    private static String VALUE_USER_AGENT;

    //默认请求头，在类加载时生成
    private static ImmutableMap<String, String> DEFAULT_HEADERS = ImmutableMap.of(
            "PP-OS", "Android " + Build.VERSION.RELEASE,
            "PP-DV", Build.MODEL,
            "PP-UA", getUserAgent(),
            "PP-HW", "" + Resources.getSystem().getDisplayMetrics().widthPixels + "," + Resources.getSystem().getDisplayMetrics().heightPixels,
            "PP-SDK", "2.1.8");

    private HttpHeadersFactory()
    {
    }

    /**
     * 获取Headers
     */
    public static HashMap<String, String> getDefaultHeaders(Context context, AppMsgBean appMsgBean, String aid, boolean with_pp_gid) throws Exception
    {
        // The copy leaves the shared immutable defaults untouched and gives a mutable map, which
        // DefaultHttpClient needs when it adds Content-Type.
        HashMap<String, String> m = new HashMap<>(DEFAULT_HEADERS);
        if (with_pp_gid)
        {
            m.put("PP-GID", PassportSDKUtil.getInstance().getGid(context));
        }

        // A null or empty aid leaves PP-JV out rather than sending it empty.
        if (!TextUtils.isEmpty(aid))
        {
            m.put("PP-JV", aid);
        }
        m.put("PP-VS", appMsgBean.getAppVersion());
        m.put("PP-APPID", appMsgBean.getAppId());
        m.put("PP-BUNDLEID", context.getPackageName());

        return m;
    }

    /**
     * User-Agent（浏览器标识） 属性,  System.getProperty("http.agent")
     * 串型：Dalvik/2.1.0 (Linux; U; Android 8.0.0; MHA-L29 Build/HUAWEIMHA-L29)
     * 非可打印ASCII字符转为\\uXXXX形式
     */
    public static String getUserAgent()
    {
        // Computed on the first call and reused afterwards; an empty result would be recomputed on
        // each call.
        if (TextUtils.isEmpty(VALUE_USER_AGENT))
        {
            StringBuffer result = new StringBuffer();
            String value = System.getProperty("http.agent");

            for (int i = 0, len = value.length(); i < len; i++)
            {
                char c = value.charAt(i);
                // Escapes control characters up to 0x1F and everything from 0x7F on; a character
                // beyond the BMP is two UTF-16 units and gets two escapes.
                if (c <= '\u001f' || c >= '\u007f')
                {
                    result.append(String.format("\\u%04x", Integer.valueOf(c)));
                }
                else
                {
                    result.append(c);
                }
            }
            VALUE_USER_AGENT = result.toString();
        }

        return VALUE_USER_AGENT;
    }
}
