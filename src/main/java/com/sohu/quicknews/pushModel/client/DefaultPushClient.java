/*
 * Default push client. init hands setup to MApplication and ReportSender, and bind and unbind do
 * nothing. The push id is always read from MApplication instead of the stored field.
 */
package com.sohu.quicknews.pushModel.client;

import android.content.Context;

import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.reportModel.request.ReportSender;

public class DefaultPushClient extends BasePushClient {
  @Override
  public void init(Context context) {
    MApplication.initJPush();
    MApplication.schedulePushTags();
    ReportSender.reportCid();
  }

  @Override
  public void release(Context context) {
    super.release(context);

  }

  @Override
  public void bind(Context context, String userID, String accessToken) {

  }

  @Override
  public void unbind(Context context, String userID, String accessToken) {

  }

  /**
   * Overrides the base getter, so a value given to setPushId is never returned here.
   */
  @Override
  public String getPushId() {
    return MApplication.getRegistrationId();
  }

}
