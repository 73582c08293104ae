/*
 * Lazily builds and caches three TaskApi clients, all against ServerHost.appHost, each from a
 * different HttpManager Retrofit factory: host, plain and HTTPS. A getter creates its client on
 * the first call and then returns that same static instance on every later call.
 */
package com.sohu.quicknews.taskCenterModel.api;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.ServerHost;

public class TaskApiProvider {
    private final static String baseUrl = ServerHost.appHost;
    private static TaskApi primaryApi;
    private static TaskApi secondaryApi;
    private static TaskApi thirdApi;

    public static TaskApi getPrimaryApi() {
        if (primaryApi == null) {
            // The null check and the assignment are not synchronized, so two threads that arrive
            // at the same time may each create a client, and the later assignment replaces the
            // earlier one.
            primaryApi =  HttpManager.getInstance().getHostRetrofit(baseUrl).create(TaskApi.class);
        }
        return primaryApi;
    }
    public static TaskApi getSecondaryApi() {
        if (secondaryApi == null) {
            secondaryApi =  HttpManager.getInstance().getRetrofit(baseUrl).create(TaskApi.class);
        }
        return secondaryApi;
    }
    public static TaskApi getThirdApi() {
        if (thirdApi == null) {
            thirdApi =  HttpManager.getInstance().getHttpsRetrofit(baseUrl).create(TaskApi.class);
        }
        return thirdApi;
    }
}
