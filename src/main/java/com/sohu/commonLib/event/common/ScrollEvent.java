package com.sohu.commonLib.event.common;

import com.sohu.commonLib.event.BaseEvent;

/**
 * Carries no data of its own; what is 0 and data null unless set.
 */
public class ScrollEvent extends BaseEvent {

    public ScrollEvent() {

    }
}
