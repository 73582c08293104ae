/*
 * Runs a list of interceptors as one chain, in the order they were added, with each receiving the
 * previous one's result. The first null ends the chain and is returned. Because a manager is
 * itself an IInterceptor, it can be nested inside another.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.interceptor;

import com.sohu.mptv.ad.sdk.module.tool.analytics.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class InterceptorManager implements IInterceptor {

    public final List<IInterceptor> interceptorList;

    private InterceptorManager(Builder builder) {
        // Keeps the builder's own list, so adding to the builder after build also changes this
        // manager.
        this.interceptorList = builder.list;
    }

    @Override
    public BaseEvent intercept(BaseEvent chain) {
        BaseEvent event = chain;

        // With no interceptors, the input event comes back unchanged.
        if (this.interceptorList != null) {
            for (IInterceptor interceptor : this.interceptorList) {

                event = interceptor.intercept(event);

                if (event == null) {
                    break;
                }
            }
        }

        return event;
    }

    public static class Builder {
        public List<IInterceptor> list = new ArrayList<>();

        public Builder add(IInterceptor interceptor) {
            list.add(interceptor);
            return this;
        }

        public InterceptorManager build() {
            return new InterceptorManager(this);
        }
    }
}
