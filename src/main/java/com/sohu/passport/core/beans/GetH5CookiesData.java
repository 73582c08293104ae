/*
 * Parses the response that carries web login cookie values: on success passport, ppinf, pprdig and
 * ppsmu are required, while ppok may be absent. WebViewActivity writes these values into the
 * WebView's CookieManager under the cookie names defined in PassportCookie.
 */
package com.sohu.passport.core.beans;

import java.io.Serializable;

import com.sohu.passport.common.ApiBaseBean;

public class GetH5CookiesData extends ApiBaseBean<GetH5CookiesData.PassportCookie> implements Serializable {

    public GetH5CookiesData(String dataString) throws Exception {
        super(dataString);
        data = new PassportCookie();
        if (isSuccessful()) {
            if (null != jsonObj) {
                data.passport = jsonObj.getString("passport");
                data.ppinf = jsonObj.getString("ppinf");
                // optString turns a missing ppok into "" instead of throwing, unlike the getString
                // calls around it.
                data.ppok = jsonObj.optString("ppok");
                data.pprdig = jsonObj.getString("pprdig");
                data.ppsmu = jsonObj.getString("ppsmu");
            }
        }
    }

    /**
     * The constants are cookie names; the instance fields hold their values, which stay null when
     * the response failed.
     */
    public static class PassportCookie implements Serializable {
        public static final String COOKIE_KEY_SSTOKEN = "sstoken";
        public static final String COOKIE_KEY_GID = "gidinf";
        public static final String COOKIE_KEY_PPINF = "ppinf";
        public static final String COOKIE_KEY_PPOK = "ppok";
        public static final String COOKIE_KEY_PPRDIG = "pprdig";
        public static final String COOKIE_KEY_PPSMU = "ppsmu";

        /**
         * 用户通行证号
         */
        public String passport;

        /**
         * PPINF
         */
        public String ppinf;

        /**
         * PPOK
         */
        public String ppok;

        /**
         * PPRDIG
         */
        public String pprdig;

        /**
         * PPSMU
         */
        public String ppsmu;
    }
}
