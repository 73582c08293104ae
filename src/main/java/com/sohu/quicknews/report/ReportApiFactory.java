/*
 * Creates the ReportApi proxy from the app host's Retrofit instance on the first call and caches
 * it statically for all later callers.
 */
package com.sohu.quicknews.report;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.ServerHost;

public class ReportApiFactory {
    public static final String BASE_URL = ServerHost.APP_HOST;
    private static ReportApi instance;

    public static ReportApi getReportApi() {
        if (instance == null) {
            instance = HttpManager.getInstance().getRetrofit(BASE_URL).create(ReportApi.class);
        }
        return instance;
    }
}
