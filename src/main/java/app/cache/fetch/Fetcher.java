/*
 * Contract for choosing ads for one placement: fetch reports through a FetchCallback, and
 * fillCache later refills the caches that fetch drew from.
 */
package app.cache.fetch;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Fetcher<T, A> {

    void fetch(
            Context context,
            String posCode,
            boolean isSpCacheAd,
            A sohuAd,
            List<DspName> dspNameList,
            Set<String> chosenResources,
            Map<String, String> extras,
            FetchCallback<T, A> callback);

    void fillCache();


}
