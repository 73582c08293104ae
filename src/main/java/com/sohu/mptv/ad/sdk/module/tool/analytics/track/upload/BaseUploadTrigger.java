/*
 * Base for objects that decide when an upload should start and then tell one registered listener.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload;

/**
 * 上报触发类基类
 */
public abstract class BaseUploadTrigger {

    public IUploadListener uploadListener;

    /**
     * init runs here, before any listener is registered, so subclasses must read the listener only
     * when they fire.
     */
    public BaseUploadTrigger() {
        init();
    }

    public void registerListener(IUploadListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    /**
     * 触发调用并通知当前上报触发实例有监听的上报逻辑使用
     */
    public abstract void init();

    public interface IUploadListener {

        void needUpload();
    }
}
