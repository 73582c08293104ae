/*
 * Empty AbsEvent subclass; subscribers react to its type alone, with no payload.
 */
package com.sohu.commonLib.event.message;

import com.sohu.commonLib.event.AbsEvent;

public class RefreshEveryDayReadTaskEvent extends AbsEvent {
}
