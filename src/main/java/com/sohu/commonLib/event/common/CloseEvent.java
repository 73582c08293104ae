package com.sohu.commonLib.event.common;

import com.sohu.commonLib.event.BaseEvent;

/**
 * Carries no data of its own; code is 0 and payload null unless set.
 */
public class CloseEvent extends BaseEvent {

    public CloseEvent() {

    }
}
