/*
 * Holds the arguments of a password login until signing completes. onSign hands requestWithSign to
 * the helper from threadHelperOf, and that call runs loginByPassword with the two captured strings
 * plus the sign, then passes the DefaultData result to the callback.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.DefaultData;

import sign.SignHelper;

class PassportSDKUtil$11 implements SignHelper.SignCallback {
  public final PassportSDKUtil outer;

  public final Context context;

  public final String firstArg;

  public final String secondArg;

  public final HttpCallBack callback;

  public PassportSDKUtil$11(PassportSDKUtil outer,Context context, String firstArg, String secondArg, HttpCallBack callback) {
    this.outer =outer;
    this.context = context;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.callback = callback;
  }

  private void requestWithSign(Context context, String firstArg, String secondArg,
      String sign, HttpCallBack callback) {
    try {
      DefaultData ret = outer.loginByPassword(context, firstArg, secondArg, sign);
      if (callback != null) {
        callback.onSuccess(ret);
      }
    } catch (Exception e) {
      // Exceptions from the login call are passed on without wrapping; a null callback discards
      // both outcomes.
      if (callback != null) {
        callback.onFailure(e);
      }
    }
  }

  @Override
  public void onSign(String sign) {
    final PassportSDKUtil$11 self= this;
     PassportSDKUtil.threadHelperOf(outer).execute(() -> self.requestWithSign(context, firstArg, secondArg,
            sign, callback));
  }
}
