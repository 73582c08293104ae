/*
 * Adds an on/off flag and an event name to EventItem, and toString prints both, so subclasses are
 * told apart by eventName.
 */
package com.sohu.commonLib.event.common;

import com.sohu.commonLib.event.EventItem;

public class SwitchEvent extends EventItem {

    public boolean switchOn;

    public String eventName;

    @Override
    public String toString() {
        return "[CommonEvent event]=" + eventName + ", switchOn = " + switchOn;
    }
}
