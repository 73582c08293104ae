/*
 * Loads a cached ad entry for a dspId, id set and extra map.
 */
package ad.cache2;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

public interface CacheProvider<T> {
    public CacheEntry<T> load(Activity activity, String dspId, Set<String> ids,
            Map<String, String> extra);
}
