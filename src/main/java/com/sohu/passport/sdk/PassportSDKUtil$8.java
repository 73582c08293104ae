/*
 * Holds the arguments of a biometric login until a signature is ready. onSign queues
 * requestWithSign on the helper from threadHelperOf, which calls loginByBiometric with the three
 * captured strings and the sign last.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.core.beans.PassportLoginData;

import sign.SignHelper;

class PassportSDKUtil$8 implements SignHelper.SignCallback {
  public final PassportSDKUtil outer;
  
  public final Context context;
  
  public final String firstArg;
  
  public final String secondArg;
  
  public final String thirdArg;
  
  public final HttpCallBack callback;

  public PassportSDKUtil$8(PassportSDKUtil outer,Context context, String firstArg, String secondArg, String thirdArg,
      HttpCallBack callback) {
    this.outer=outer;
    
    this.context = context;
    this.firstArg = firstArg;
    this.secondArg = secondArg;
    this.thirdArg = thirdArg;
    this.callback = callback;
  }

  private void requestWithSign(Context context, String firstArg, String secondArg, String thirdArg,
      String sign, HttpCallBack callback) {
    try {
      // Runs inside the queued task, so the callback fires from that task; a null callback means
      // neither the result nor an exception is delivered.
      PassportLoginData ret = outer.loginByBiometric(context, firstArg, secondArg, thirdArg, sign);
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
    final PassportSDKUtil$8 self= this;
    PassportSDKUtil.threadHelperOf(outer).execute(() -> self.requestWithSign(context, firstArg, secondArg, thirdArg,
            sign, callback));
  }
}
