/*
 * Upload trigger whose init does nothing, so its listener is never called.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload;

/**
 * 网络变化触发上报，尚未实现
 */
public class NetworkUploadTrigger extends BaseUploadTrigger {

    @Override
    public void init() {

    }
}
