/*
 * Contract for a native ad network adapter: loadAd requests ads for one AdId and reports either
 * the list of ads or a failure through the listener. The params map carries the item space id and
 * the request count under the two key constants.
 */
package com.sohu.scadsdk.mediation.core.inter;

import android.content.Context;

import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;

import java.util.List;
import java.util.Map;

public abstract class NativeAdLoaderAdapter {

    public static final String KEY_PARAMS_ITEMSPACEID = "key_params_itemspaceid";
    public static final String KEY_PARAMS_REQUEST_NUM = "key_params_req_num";

    public interface NativeAdLoaderAdapterListener {

        void onSuccess(AdId adId, List<IMNativeAd> ads);

        void onFailed(AdId adId);
    }

    public abstract void loadAd(Context context, AdId id, NativeAdLoaderAdapterListener listener, Map<String, String> params);
}
