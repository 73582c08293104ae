/*
 * Abstract fetcher that requests num draw ads for one unit id and passes them, or a failure, to
 * IDrawAdListener.
 */
package com.sohu.scadsdk.mediation.loader.draw;

import android.content.Context;

import com.sohu.scadsdk.mediation.bean.IDrawAd;

import java.util.List;

public abstract class TTBaseDrawAdLoader {

    public abstract void load(Context context, IDrawAdListener listener, int num, String drawAdId, String form);

    public interface IDrawAdListener {
        void onError();
        void onSuccess(List<IDrawAd> ads, String adUnitId);
    }
}
