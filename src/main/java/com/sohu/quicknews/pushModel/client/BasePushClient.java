/*
 * Base class for push clients. Subclasses supply init, bind and unbind for a push channel. The
 * base class holds a push id and one PushCallback that the caller reads back through getListener.
 * The listener is null until setListener is called and again after release, so callers must set it
 * before they read it.
 */
package com.sohu.quicknews.pushModel.client;

import android.content.Context;

import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.pushModel.callback.PushCallback;

public abstract class BasePushClient {

  private static final String TAG = "PushBaseClient";

  private String pushId;
  private PushCallback listener;

  public abstract void init(Context context);

  public abstract void bind(Context context, String userID, String accessToken);

  public abstract void unbind(Context context, String userID, String accessToken);

  /**
   * Only drops the listener; the stored push id is kept.
   */
  public void release(Context context) {
    listener = null;
  }

  public String getPushId() {
    return pushId;
  }

  public void setPushId(String pushId) {
    this.pushId = pushId;
  }

  /**
   * Passing null installs a callback that only writes status and errors to the debug log, so
   * getListener is not null after this call.
   */
  public void setListener(PushCallback l) {
    if (l == null) {
      listener = new PushCallback() {
        @Override
        public void onPushStatus(int type, String errorMessage) {
          LogUtil.debug(TAG, "PushManager onGetPushID : type" + type + ":clientid" + errorMessage);
        }

        @Override
        public void onPushError(int errorCode, String errorMessage) {
          LogUtil.debug(TAG, "PushManager: onFailed]" + "errorCode:" + errorCode + "||errorMeassage:" + errorMessage);
        }
      };
    } else {
      listener = l;
    }
  }

  public PushCallback getListener() {
    return listener;
  }
}
