/*
 * Wraps a native ad from the ad SDK as a ResourceBean. The constructor fixes the resource type,
 * sets the content type to AD and derives the display type from the ad's native type. The static
 * factories build one bean per ad and set its spm to the page id. The instance methods pass
 * exposure, clicks, the activity and display data straight to the wrapped ad. A separate static
 * helper builds ad request parameters from a slot with empty coordinates.
 */
package com.sohu.businesslibrary.commonLib.bean;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.mptv.ad.sdk.module.api.SohuAdSdkFactory;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuNativeAdSlot;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告实体类
 */
public class AdResourceBean<T extends ISohuNativeAd> extends ResourceBean {

  private static final String TAG = "AdResourceBean";
  protected T mAd;

  /**
   * The constructor is package-private, so outside code creates beans through createSohuVideoAd.
   */
  AdResourceBean(@NonNull T sohuVideoAd) {
    mAd = sohuVideoAd;
    initialize();
  }

  public static List<AdResourceBean<ISohuNativeAd>> createSohuVideoAd(
      List<ISohuNativeAd> ad, String pageId) {
    List<AdResourceBean<ISohuNativeAd>> results = new ArrayList<>();
    // A null list throws in this loop. An empty list gives an empty result.
    for (ISohuNativeAd sohuVideoAd : ad) {
      results.add(createSohuVideoAd(sohuVideoAd, pageId));
    }
    return results;
  }

  private static <F extends AdResourceBean<G>, G extends ISohuNativeAd> F createSohuVideoAd(
      G iSohuVideoAd, String pageId) {
    // The cast is unchecked, and the caller's declared type decides F.
    F sohuVideoAd = (F) new AdResourceBean<>(iSohuVideoAd);
    sohuVideoAd.setSpm(pageId);
    return sohuVideoAd;
  }

  private void initialize() {
    super.setResourceType(3);
    super.setContentType(Constants.ContentType.AD.getValue());
    // fetchDisplayType reads mAd, which works only because the constructor assigns mAd before
    // calling initialize.
    super.setDisplayType(fetchDisplayType());
  }

  /**
   * 暴露埋点
   */
  public void expose() {
    mAd.onShow();
  }

  public String getActionText() {
    return mAd.getButtonText();
  }

  public T getAd() {
    return mAd;
  }

  public String getAdFlagIcon() {
    return mAd.getUnionHardFlagUrl();
  }

  /**
   * 广告商名称
   */
  public String getMediaName() {
    return mAd.getAdvertiser();
  }

  public void onClick(ISohuNativeAd.Clickable clickable, int clickTouchDownX, int clickTouchDownY,
      int clickTouchUpX, int clickTouchUpY) {
    mAd.onClick(clickable, clickTouchDownX, clickTouchDownY, clickTouchUpX, clickTouchUpY);
  }

  public void setActivity(Activity activity) {
    mAd.setActivity(activity);
  }

  /**
   * 是否显示硬广
   */
  public boolean showHardAd() {
    return mAd.isShowAdHardFlag();
  }

  private int fetchDisplayType() {
    // An empty or invalid ad maps to AD_EMPTY before its native type is examined.
    if (mAd.isEmptyOrIsInValidAd()) {
      return Constants.DisplayType.AD_EMPTY.getValue();
    }

    String nativeAdType = mAd.getNativeAdType();
    // A switch on a null String throws a NullPointerException, so a valid ad must report a native
    // type.
    switch (nativeAdType) {
      case "banner":
        return Constants.DisplayType.AD_BANNER.getValue();
      case "mix_picture":
        return Constants.DisplayType.AD_IMAGE_GROUP.getValue();
      case "video":
        return Constants.DisplayType.AD_VIDEO.getValue();
      case "big_picture":
        return Constants.DisplayType.AD_BIG_IMAGE.getValue();
      case "min_picture":
        return Constants.DisplayType.AD_TEXT_IMAGE.getValue();
      default:
        // An unknown native type is logged and shown as an empty ad rather than failing.
        LogUtil.logErrorWithTag(TAG, "NativeAdType is not support, so translate to AD_EMPTY\u3002"
            + "NativeAdType : " + mAd.getNativeAdType());
        return Constants.DisplayType.AD_EMPTY.getValue();
    }
  }

  public static String generateSohuVideoAdRequestParams() {
    try {
      // Longitude and latitude are sent as empty strings.
      SohuNativeAdSlot nativeAdSlot = new SohuNativeAdSlot.Builder()
          .longitude("")
          .latitude("")
          .build();
      return SohuAdSdkFactory.getInstance().getSohuNativeAdRequestParams(nativeAdSlot);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

}
