/*
 * Contract for sinks that receive one tracking event per println call.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.track.printer;

import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

public interface IPrinter {

    void println(BaseEvent event);

}
