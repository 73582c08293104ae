package com.sohu.commonLib.event.message;

import com.sohu.commonLib.event.AbsEvent;

/**
 * dialog显示或隐藏
 */
public class DialogShowOrDismissEvent extends AbsEvent {

}
