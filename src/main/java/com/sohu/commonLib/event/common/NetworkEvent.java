/*
 * Switch event that sets eventName to its simple class name and stores switchOn.
 */
package com.sohu.commonLib.event.common;

public class NetworkEvent extends SwitchEvent {

    public NetworkEvent(boolean switchOn) {
        super.eventName = NetworkEvent.class.getSimpleName();
        super.switchOn = switchOn;
    }
}
