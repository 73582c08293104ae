/*
 * Switch event that sets eventName to its simple class name and stores switchOn.
 */
package com.sohu.commonLib.event.common;

public class ThemeEvent extends SwitchEvent {

    public ThemeEvent(boolean switchOn) {
        super.eventName = ThemeEvent.class.getSimpleName();
        super.switchOn = switchOn;
    }

}
