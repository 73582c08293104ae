package com.sohu.commonLib.event.message;

import com.sohu.commonLib.event.AbsEvent;

/**
 * H5 通知 native 刷新数据: type 为刷新的种类, param 为 H5 带来的参数
 */
public class NotifyNativeEvent extends AbsEvent {

    private String type;
    private String param;

    public NotifyNativeEvent(String type, String param) {
        this.type = type;
        this.param = param;
    }

    public String getType() {
        return type;
    }

    public String getParam() {
        return param;
    }
}
