package com.sohu.commonLib.event;

/**
 * RxBus.observeAbsEvent 接收的事件的基类; 子类按类型区分, 自带需要的字段
 */
public abstract class AbsEvent {
}
