/*
 * A CacheProvider whose load always returns null, offered as one shared instance for callers that
 * need a provider but have no cache.
 */
package ad.cache2;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

public class NullCacheProvider<T> implements CacheProvider<T> {
    public static class DefaultHolder {
        public static final NullCacheProvider INSTANCE = new NullCacheProvider();
    }

    /**
     * The single raw instance is returned for every T through an unchecked conversion; this works
     * because load never produces a value of type T.
     */
    public static <T> CacheProvider<T> getInstance() {
        return DefaultHolder.INSTANCE;
    }

    @Override
    public CacheEntry<T> load(Activity activity, String dspId, Set<String> ids,
            Map<String, String> extra) {
        return null;
    }
}
