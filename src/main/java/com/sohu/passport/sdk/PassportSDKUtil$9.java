/*
 * Works like the account-login callback, but for loginPwdDeprecated. Seven captured strings wait
 * for a signature, then onSign queues a task on the helper from PassportSDKUtil.threadHelperOf.
 * The task calls the login with the strings in order, followed by the sign.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

import sign.SignHelper;

class PassportSDKUtil$9 implements SignHelper.SignCallback {
  public final PassportSDKUtil outer;

  public final Context context;

  public final String firstArg;

  public final String secondArg;

  public final String thirdArg;

  public final String fourthArg;

  public final String fifthArg;

  public final String sixthArg;

  public final String seventhArg;

  public final HttpCallBack callback;

  public PassportSDKUtil$9(PassportSDKUtil outer,Context context, String firstArg, String secondArg, String thirdArg,
      String fourthArg, String fifthArg, String sixthArg, String seventhArg, HttpCallBack callback) {
    this.outer=outer;

    this.context = context;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
    this.fifthArg = fifthArg;
    this.sixthArg = sixthArg;
    this.seventhArg = seventhArg;
    this.callback = callback;
  }

  private void requestWithSign(Context context, String firstArg, String secondArg,
      String thirdArg, String fourthArg, String fifthArg, String sixthArg, String seventhArg,
      String sign, HttpCallBack callback) {
    try {
      // All seven are passed by position as plain Strings, so their order must stay aligned with
      // loginPwdDeprecated's parameters.
      PassportLoginData ret = outer.loginPwdDeprecated(context, firstArg, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg, sign);
      if (callback != null) {
        callback.onSuccess(ret);
      }
    } catch (Exception e) {
      // The callback receives the exception unchanged; with a null callback neither the result nor
      // the error is delivered.
      if (callback != null) {
        callback.onFailure(e);
      }
    }
  }

  @Override
  public void onSign(String sign) {
    final PassportSDKUtil$9 self= this;
    PassportSDKUtil.threadHelperOf(outer).execute(() -> self.requestWithSign(context, firstArg, secondArg, thirdArg,
            fourthArg, fifthArg, sixthArg, seventhArg,
            sign, callback));
  }
}
