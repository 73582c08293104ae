/*
 * Empty AbsEvent subclass posted on RxBus; only its type carries meaning.
 */
package com.sohu.commonLib.event.message;

import com.sohu.commonLib.event.AbsEvent;

public class RefreshTaskListEvent extends AbsEvent {
}
