/*
 * One filtering step: returns the event to pass on, or null to drop it.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.interceptor;

import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

public interface IInterceptor {
    BaseEvent intercept(BaseEvent chain);
}
