/*
 * Switch event that sets eventName to its simple class name and stores switchOn.
 */
package com.sohu.commonLib.event.common;

public class LoginEvent extends SwitchEvent {

    public LoginEvent(boolean switchOn) {
        super.eventName = LoginEvent.class.getSimpleName();
        super.switchOn = switchOn;
    }

}
