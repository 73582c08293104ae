/*
 * Switch event that sets eventName to its simple class name and stores switchOn.
 */
package com.sohu.commonLib.event.common;

public class ToggleEvent extends SwitchEvent {

    public ToggleEvent(boolean switchOn) {
        super.eventName = ToggleEvent.class.getSimpleName();
        super.switchOn = switchOn;
    }
}
