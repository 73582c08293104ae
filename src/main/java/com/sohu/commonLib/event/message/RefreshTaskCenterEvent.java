/*
 * Data-less AbsEvent; subscribers match it on RxBus purely by class.
 */
package com.sohu.commonLib.event.message;

import com.sohu.commonLib.event.AbsEvent;

public class RefreshTaskCenterEvent extends AbsEvent {
}
