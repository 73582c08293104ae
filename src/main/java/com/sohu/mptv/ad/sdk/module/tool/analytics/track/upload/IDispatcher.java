package com.sohu.mptv.ad.sdk.module.tool.analytics.track.upload;

import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

/**
 * 事件投递者
 */
public interface IDispatcher {

    /**
     * 设置监听者，告知上报条件已满足
     */
    void setup();

    /**
     * 写入事件
     *
     * @param event 要写入的事件
     */
    void doTrack(BaseEvent event);

    /**
     * 上报动作
     */
    void doUpload();
}
