/*
 * Switch event that sets eventName to its simple class name and stores switchOn.
 */
package com.sohu.commonLib.event.common;

public class DisplayEvent extends SwitchEvent {

    public DisplayEvent(boolean switchOn) {
        super.eventName = DisplayEvent.class.getSimpleName();
        super.switchOn = switchOn;
    }
}
