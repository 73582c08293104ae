/*
 * Contract for a rewarded ad source: load requests one ad id and reports back through
 * IRewardAdListener with a loaded ad or onError.
 */
package com.sohu.scadsdk.mediation.loader.reward;

import android.content.Context;

import com.sohu.scadsdk.mediation.bean.IRewardAd;

public abstract class TTBaseRewardAdLoader {

    public abstract void load(String tranId, String userId, int num, String adid, String extra, Context context, IRewardAdListener listener);

    public interface IRewardAdListener {
        void onRewardVideoAdLoad(IRewardAd ad);

        void onError();
    }

}
