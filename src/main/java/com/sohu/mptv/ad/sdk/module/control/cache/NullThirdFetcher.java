/*
 * A do-nothing fetcher whose fetch returns null; one raw instance, created when the holder class
 * first loads, is shared for every type parameter through getInstance's unchecked return.
 */
package com.sohu.mptv.ad.sdk.module.control.cache;

import android.app.Activity;

import java.util.Map;
import java.util.Set;

public class NullThirdFetcher<T> implements IThirdFetcher<T> {

    @Override
    public CacheDTO<T> fetch(Activity activity, String codeId, Set<String> ids, Map<String, String> otherParams) {
        return null;
    }

    public static class NullThirdFetcherHolder {
        public static final NullThirdFetcher INSTANCE = new NullThirdFetcher();
    }

    public static <T> IThirdFetcher<T> getInstance() {
        return NullThirdFetcherHolder.INSTANCE;
    }
}
