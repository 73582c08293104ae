/*
 * Holds the arguments of a quick mobile login until a signature is ready. onSign queues
 * requestWithSign on the helper from threadHelperOf, which calls loginByMobileQuick and reports to
 * a raw QuickCallBack. Unlike the other sign callbacks, this one wraps failures instead of passing
 * them through.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.exception.ResultDetailException;

import sign.SignHelper;

class PassportSDKUtil$5 implements SignHelper.SignCallback {
  public final PassportSDKUtil outer;

  public final Context context;

  public final String firstArg;

  public final String secondArg;

  public final String thirdArg;

  public final String fourthArg;

  public final QuickCallBack callback;

  public PassportSDKUtil$5(PassportSDKUtil outer,Context context, String firstArg, String secondArg, String thirdArg,
      String fourthArg, QuickCallBack callback) {
    this.outer=outer;

    this.context = context;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
    this.callback = callback;
  }

  private void requestWithSign(Context context, String first, String second,
      String third, String fourth, String fifth, QuickCallBack callback) {
    try {
      // The parameters are positional: onSign passes the sign as fourth and the captured fourthArg
      // as fifth, and loginByMobileQuick receives them in that order.
      PassportLoginData ret = outer.loginByMobileQuick(context, first, second, third, fourth, fifth);
      if (callback != null) {
        callback.onSuccess(ret);
      }
    } catch (Exception e) {
      if (callback != null) {
        // Every exception becomes a ResultDetailException with SERVER_EXCEPTION built from e, so
        // callers always see that code whatever failed.
        callback.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
      }
    }
  }

  @Override
  public void onSign(String sign) {
    final PassportSDKUtil$5 self= this;
    // the sign goes in before the last captured argument
     PassportSDKUtil.threadHelperOf(outer).execute(() -> self.requestWithSign(context, firstArg, secondArg, thirdArg,
            sign, fourthArg, callback));
  }
}
