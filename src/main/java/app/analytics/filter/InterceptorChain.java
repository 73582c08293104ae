/*
 * Runs interceptors in the order they were added, feeding each result to the next and stopping at
 * the first null, which callers treat as a dropped event.
 */
package app.analytics.filter;

import app.analytics.event.BaseEvent2;

import java.util.ArrayList;
import java.util.List;

public class InterceptorChain implements EventInterceptor {

    public final List<EventInterceptor> interceptors;

    public InterceptorChain(Builder builder) {
        // The chain keeps the builder's own list rather than a copy, so interceptors added to the
        // builder after build() also run in this chain.
        this.interceptors = builder.interceptors;
    }

    @Override
    public BaseEvent2 intercept(BaseEvent2 event) {
        if (interceptors != null) {
            for (EventInterceptor interceptor : interceptors) {
                event = interceptor.intercept(event);
                if (event == null) {
                    break;
                }
            }
        }
        return event;
    }

    public static class Builder {

        public List<EventInterceptor> interceptors = new ArrayList<>();

        public Builder() {
        }

        public Builder addInterceptor(EventInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public InterceptorChain build() {
            return new InterceptorChain(this);
        }

    }
}
