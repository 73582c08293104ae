package com.sohu.commonLib.event;

/**
 * EventBus 上带一个值的事件
 */
public class EventMessage {

    public int type;
    public Object value;
}
