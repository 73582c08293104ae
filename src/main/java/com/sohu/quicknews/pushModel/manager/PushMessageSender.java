/*
 * Turns incoming push payloads into notifications or screen launches. Raw bytes become a string,
 * and a JSON string becomes a PushBean whose action is parsed as a Uri. That Uri is checked and
 * handled on a bounded background pool. The Uri path picks the handler: "/pushnews" opens the push
 * Uri itself, and "/push.action" opens the Uri held in its "action" parameter. Both build an
 * Intent and call showPush. Any bad or failing input is reported to the crash service and dropped,
 * never thrown to the caller.
 */
package com.sohu.quicknews.pushModel.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.thread.ThreadPools;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.constants.NewsTypes;
import com.sohu.quicknews.commonLib.launcherbadger.BadgeCounter;
import com.sohu.quicknews.pushModel.bean.PushBean;
import com.sohu.quicknews.userModel.cache.SettingInfoCache;
import com.tencent.bugly.crashreport.CrashReport;

public class PushMessageSender {

  public static PushMessageSender instance;
  public final String TAG = "SendMeassageManager";
  private static int sequence;

  private PushMessageSender() {
  }

  /**
   * Creates the instance lazily on the first call and returns the same object after that.
   */
  public static PushMessageSender getInstance() {
    if (instance == null) {
      instance = new PushMessageSender();
    }
    return instance;
  }

  /**
   * The bytes are decoded with the platform default charset. A null payload or a decoding error is
   * reported here, while JSON errors are already caught inside dispatchJson.
   */
  public void dispatchBytes(final Context context, final byte[] payLoad) {
    try {
      dispatchMessage(context, new String(payLoad));
    } catch (Exception e) {
      CrashReport.postCatchedException(new Throwable("janedoe , sendMeassage  byte[] payload" + e.toString()));
    }
  }

  public void dispatchJson(final Context context, final String json, final boolean replaceParam) {
    try {
      Uri uri = Uri.parse(JSON.parseObject(json, PushBean.class).getAction());
      dispatchUri(context, replaceParam && uri != null ? uri.buildUpon().appendQueryParameter("pushChannel", Integer.toString(1)).build() : uri);

    } catch (Exception e) {
      LogUtil.debug("sendMeassage: mPushtype " + e.toString());
      CrashReport.postCatchedException(new Throwable("janedoe , JSON.parseObject " + json + "][Exception" + e.toString()));
    }
  }

  public void dispatchMessage(final Context context, final String json) {
    dispatchJson(context, json, false);
  }

  /**
   * Returns at once; all checks and handling run on the bounded pool, so callers never see
   * handling errors.
   */
  public void dispatchUri(final Context context, final Uri uri) {
    ThreadPools.getInstance().getBoundedPool().execute(new Runnable() {
      @Override
      public void run() {
        try {
          // Both title and text must be non-empty, or the push is reported and dropped. A null uri
          // throws here and is caught by the outer catch.
          if (TextUtils.isEmpty(uri.getQueryParameter("title")) || TextUtils.isEmpty(uri.getQueryParameter("text"))) {
            CrashReport.postCatchedException(new Throwable("janedoe , JSON.parseObject " + (String.valueOf(uri) != null ? uri.toString() : "(url is null)" + "推送的 TITLE TEXT 为空")));
            return;
          }
          // Checks only that push_type is an integer. A missing value also fails here, so the
          // handlers can later parse it without a try.
          try {
            Integer.valueOf(uri.getQueryParameter("push_type"));
          } catch (Exception e) {
            LogUtil.debug("sendMeassage: mPushtype " + e.toString());
            CrashReport.postCatchedException(new Throwable("janedoe , push_type ERROR " + (String.valueOf(uri) != null ? uri.toString() : "(url is null)")));
            return;
          }
          // Any other path falls through and nothing is shown; a null path throws and is reported
          // by the outer catch.
          switch (uri.getPath()) {
            case "/pushnews":
              handleNewsUri(context, uri);
              break;
            case "/push.action":
              handleActionUri(context, uri);
              break;
          }
        } catch (Exception e) {
          CrashReport.postCatchedException(new Throwable("janedoe :sendMeassage" + e.toString()));
        }
      }
    });
  }

  /**
   * News pushes need a contenttype that parses as an integer and that NewsTypes marks as playable.
   * If not, the push is reported and dropped.
   */
  private void handleNewsUri(Context context, Uri uri) {
    int contenttype;
    try {
      contenttype = Integer.valueOf(uri.getQueryParameter("contenttype"));
    } catch (Exception e) {
      LogUtil.debug("sendMeassage: contype " + e.toString());
      CrashReport.postCatchedException(new Throwable("janedoe , contype ERROR " + (uri != null ? uri.toString() : "(url is null)")));
      return;
    }
    boolean isPlayInfo = NewsTypes.isPlayableType(contenttype);
    if (!isPlayInfo) {
      CrashReport.postCatchedException(new Throwable("janedoe , JSON.parseObject " + (uri != null ? uri.toString() : "(url is null)" + "推送的 contenttype 不支持")));
      return;
    }
    Intent in = new Intent(Intent.ACTION_VIEW, uri);
    String title = uri.getQueryParameter("title");
    String text = uri.getQueryParameter("text");
    String newsid = uri.getQueryParameter("newsid");
    // This cannot throw, because dispatchUri has already checked that push_type parses as an
    // integer.
    int showtype = Integer.valueOf(uri.getQueryParameter("push_type"));
    // A missing or empty pushId becomes "" so that showPush never gets null.
    String pushId = !TextUtils.isEmpty(uri.getQueryParameter("pushId")) ? uri.getQueryParameter("pushId") : "";
    showPush(context, in, title, text, showtype, contenttype, newsid, pushId);
  }

  /**
   * Unlike news pushes, the Intent here targets the Uri in the "action" parameter, and the push
   * Uri only supplies the title, text and ids.
   */
  private void handleActionUri(Context context, Uri uri) {
    String action = uri.getQueryParameter("action");
    if (TextUtils.isEmpty(action)) {
      CrashReport.postCatchedException(new Throwable("janedoe :pushAction  action is null " + (uri != null ? uri.toString() : "(url is null)")));
    }
    // An empty action is reported above, but execution still continues to here.
    Uri action_uri = Uri.parse(action);
    Intent in = new Intent(Intent.ACTION_VIEW, action_uri);
    String title = uri.getQueryParameter("title");
    String text = uri.getQueryParameter("text");
    String newsid = uri.getQueryParameter("newsid");
    int showtype = Integer.valueOf(uri.getQueryParameter("push_type"));
    String pushId = !TextUtils.isEmpty(uri.getQueryParameter("pushId")) ? uri.getQueryParameter("pushId") : "";
    // contenttype is optional for action pushes: if it is missing or not a number, it stays 0 and
    // the push still goes on.
    int contenttype = 0;
    try {
      contenttype = Integer.valueOf(uri.getQueryParameter("contenttype"));
    } catch (Exception e) {
      LogUtil.debug("push contentType null");
    }

    showPush(context, in, title, text, showtype, contenttype, newsid, pushId);
  }

  /**
   * showtype picks the display mode: 1 posts a notification, 2 starts the activity right away, and
   * any other value shows nothing.
   */
  private void showPush(Context context, Intent in, String title, String text, int showtype, int contenttype, String newsid, String pushId) {
    // When the user has turned off push in settings, this returns before anything happens,
    // including the scene tag at the end.
    if (!SettingInfoCache.getCachedSetting().getPushinfo()) {
      return;
    }
    // Marks the launch so the opened page can tell it came from a push; the value 4 is set on
    // every path.
    in.putExtra("articlePageFrom", 4);
    if (showtype == 1) {
      PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, in, 0);
      NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      @SuppressWarnings("deprecation")
      Notification.Builder builder = new Notification.Builder(context).setContentTitle(title).setContentText(text).setSmallIcon(R
          .drawable.ic_launcher).setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE).setContentIntent(pendingIntent);
      Notification notification;
      // Notification.Builder.build() exists only from API 16, so older devices use the deprecated
      // getNotification().
      if (Build.VERSION.SDK_INT >= 16) {
        notification = builder.build();
      } else {
        notification = builder.getNotification();
      }
      // FLAG_AUTO_CANCEL removes the notification once the user taps it.
      notification.flags = Notification.FLAG_AUTO_CANCEL;
      // The id comes from the current time in milliseconds, cut to an int. Pushes posted at
      // different moments get different ids and do not replace each other.
      mNotificationManager.notify((int) System.currentTimeMillis(), notification);
      BadgeCounter.applyBadge(context);
    }
    if (showtype == 2) {
      // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and this code
      // runs on a pool thread.
      in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(in);
    }
    // Runs for every showtype once the push setting is on, even when nothing is shown.
    CrashReport.setUserSceneTag(context, 2);
  }

}
