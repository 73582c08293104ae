// Stand-in for the HX ad SDK (com.qq.e.o): what every ad delegate shares. The SDK reports each
// request, show, click, video event and error to its own server; the stand-in has no server and
// reports nothing.
package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.content.Context;

public abstract class BaseADDelegate {
    protected Activity mActivity;
    protected String mOrderId;
    protected volatile boolean isAdDestroy;

    protected BaseADDelegate(Activity activity) {
        mActivity = activity;
    }

    protected void adReq(Context context, int sdt, int sdkc, String orderId) {
    }

    protected void adShow(Context context, int sdt, int sdkc, String orderId) {
    }

    protected void adClick(Context context, int sdt, int sdkc, String orderId) {
    }

    protected void adError(Context context, int sdt, int sdkc, String orderId, String errorCode) {
    }

    protected void adVideoCached(Context context, int sdt, int sdkc, String orderId) {
    }

    protected void adVideoComplete(Context context, int sdt, int sdkc, String orderId) {
    }

    protected void adVideoReward(Context context, int sdt, int sdkc, String orderId) {
    }

    /** A request that cannot be made answers "no ad" to the delegate's listener. */
    protected abstract void handleAdReqError();

    public void destroy() {
        isAdDestroy = true;
    }
}
