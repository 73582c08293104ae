package com.sohu.quicknews.reportModel.event;

/**
 * 小视频事件(id 55)
 */
public class SmallVideoLog extends BaseLog {

    @Override
    public int getEventId() {
        return 55;
    }
}
