/*
 * Holds the arguments of a captcha-code login until a signature is ready. onSign schedules
 * requestWithSign on the helper returned by PassportSDKUtil.threadHelperOf, and that task calls
 * loginByCaptchaCode with the four captured strings in order, followed by the sign.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

import sign.SignHelper;

class PassportSDKUtil$2 implements SignHelper.SignCallback {
  public final PassportSDKUtil outer;

  public final Context context;

  public final String firstArg;

  public final String secondArg;

  public final String thirdArg;

  public final String fourthArg;

  public final HttpCallBack callback;

  public PassportSDKUtil$2(PassportSDKUtil outer,Context context, String firstArg, String secondArg, String thirdArg,
      String fourthArg, HttpCallBack callback) {
    this.outer=outer;

    this.context = context;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.fourthArg = fourthArg;
    this.callback = callback;
  }

  private void requestWithSign(Context context, String firstArg, String secondArg,
      String thirdArg, String fourthArg, String sign, HttpCallBack callback) {
    try {
      // Success delivers the PassportLoginData; any Exception, checked or unchecked, goes to
      // onFailure as the same object, and a null callback drops both the result and the error.
      PassportLoginData ret = outer.loginByCaptchaCode(context, firstArg, secondArg, thirdArg, fourthArg, sign);
      if (callback != null) {
        callback.onSuccess(ret);
      }
    } catch (Exception e) {
      if (callback != null) {
        callback.onFailure(e);
      }
    }
  }

  @Override
  public void onSign(String sign) {
    final PassportSDKUtil$2 self= this;
    PassportSDKUtil.threadHelperOf(outer).execute(() -> self.requestWithSign(context, firstArg, secondArg, thirdArg,
            fourthArg, sign, callback));
  }
}
