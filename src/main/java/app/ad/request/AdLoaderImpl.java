/*
 * Implements AdLoader2 around an Android Context supplied at construction, which AdLoaderFactory
 * passes in unchanged.
 */
package app.ad.request;

import android.content.Context;

import app.ad.model.AdLoader2;

import com.sohu.mptv.ad.sdk.module.api.slot.SohuAdSlot;

public class AdLoaderImpl implements AdLoader2 {

    public Context context;

    public AdLoaderImpl(Context context) {
        this.context = context;
    }

    @Override
    public void loadAd(SohuAdSlot sohuAdSlot, AdLoadListener adLoadListener) {
    }
}
