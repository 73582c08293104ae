/*
 * Switch event that names itself by simple class name and stores switchOn.
 */
package com.sohu.commonLib.event.common;

public class ModeEvent extends SwitchEvent {

    public ModeEvent(boolean switchOn) {
        super.eventName = ModeEvent.class.getSimpleName();
        super.switchOn = switchOn;
    }
}
