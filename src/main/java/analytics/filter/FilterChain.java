/*
 * Applies a list of EventFilters in the order they were added, passing each one's result to the
 * next and stopping at the first null. A builder collects the filters, and build creates the chain
 * from them.
 */
package analytics.filter;

import analytics.event.Event;

import java.util.ArrayList;
import java.util.List;

public class FilterChain implements EventFilter {
    public final List<EventFilter> filters;

    public FilterChain(FilterChainBuilder builder) {
        // The builder's list is shared, not copied, so filters added to the builder after build
        // also run in this chain.
        filters = builder.filters;
    }

    @Override
    public Event filter(Event event) {
        Event result = event;
        if (filters != null) {
            for (EventFilter filter : filters) {
                result = filter.filter(result);
                // Once any filter drops the event, the later filters are skipped and null is
                // returned; an empty list returns the input unchanged.
                if (result == null) {
                    break;
                }
            }
        }
        return result;
    }

    public static class FilterChainBuilder {
        public List<EventFilter> filters = new ArrayList<>();

        public FilterChainBuilder addFilter(EventFilter filter) {
            filters.add(filter);
            return this;
        }

        public FilterChain build() {
            return new FilterChain(this);
        }
    }
}
