package com.sohu.commonLib.event;

import android.content.Context;
import android.view.View;

/**
 * EventBus 上的通用事件, 发送方只填接收方要读的字段
 */
public class AppEvent {

    public int type;
    public int id;
    public Object data;
    public Object extra;
    public View view;
    public Context context;
}
