/*
 * Adapts the GDT splash SDK to the splash delegate. The constructor checks the AdInfo and, for sdk
 * id 3 with non-empty app and position ids, reports a request, builds the views and has the SDK
 * fetch and show the ad in one step. The host container gets a full-size frame for the ad plus an
 * overlay holding a hidden skip label, and a click on that overlay reports a skip. Countdown ticks
 * store the remaining seconds. On dismissal, that value decides whether the listener hears skip or
 * time over.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.qq.e.o.ads.v2.base.BaseSplashADDelegate;
import com.qq.e.o.data.model.AdInfo;
import com.qq.e.o.utils.DisplayUtil;
import com.qq.e.o.utils.ILog;

import java.util.Locale;

public class GDTSplashADDelegate extends BaseSplashADDelegate implements SplashADListener {
    /**
     * Format for the skip label, filled with the remaining whole seconds.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";
    private TextView skipView;
    private FrameLayout mFrameLayout;
    /**
     * Remaining seconds from the latest tick; it stays 0 until the first tick arrives.
     */
    private int mCountDownTime;
    private String mOrderId;

    public GDTSplashADDelegate(AdInfo adInfo, int sdkId, String orderId, Activity activity, ViewGroup adContainer, com.qq.e.o.ads.v2.ads.splash.SplashADListener listener, int loadAdFlag) {
        super(adInfo, activity, adContainer, listener, loadAdFlag);
        handleAdInfo(adInfo, sdkId, orderId);
    }

    private void handleAdInfo(AdInfo adInfo, int sdkId, String orderId) {
        if (adInfo.getSdt() != 0) {
            handleAdReqError();
            return;
        }
        ILog.i("handleAdInfo GDT splash AdInfo : " + adInfo.toString());
        handleAdParams(adInfo, sdkId, orderId);
    }

    private void handleAdParams(AdInfo adInfo, int sdkId, String orderId) {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        // Only sdk id 3 is handled here; any other id is reported as a request error.
        if (sdkId != 3) {
            handleAdReqError();
        } else {
            mOrderId = orderId;
            String appId = adInfo.getAi();
            String posId = adInfo.getAdpi();
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                handleAdReqError();
                return;
            }
            adReq(mActivity.getApplicationContext(), 0, 3, mOrderId);
            // The views must be built first, because fetchAndShowIn needs mFrameLayout to exist.
            initAdContainerView(mActivity);
            // SDK versions 4.21 and later are initialised through GDTManager with the app id and
            // take only the position id; older versions take both ids.
            if (Float.parseFloat(SDKStatus.getSDKVersion()) >= 4.21f) {
                GDTManager.init(mActivity, appId);
                SplashAD splashAD = new SplashAD(mActivity, posId, this, 3000);
                // Fetching and showing happen in this one call, so there is no separate show step
                // for splash.
                splashAD.fetchAndShowIn(mFrameLayout);
            } else {
                SplashAD splashAD = new SplashAD(mActivity, appId, posId, this, 3000);
                splashAD.fetchAndShowIn(mFrameLayout);
            }
        }
    }

    private void initAdContainerView(Activity activity) {
        RelativeLayout container = new RelativeLayout(activity);
        RelativeLayout.LayoutParams contianerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(contianerLp);
        skipView = new TextView(activity);
        skipView.setText("点击跳过");
        skipView.setTextColor(Color.parseColor("#ffffffff"));
        skipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        skipView.setGravity(Gravity.CENTER);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#80000000"));
        gd.setShape(GradientDrawable.RECTANGLE);
        skipView.setBackground(gd);
        final DisplayMetrics dm = DisplayUtil.getDisplayMetrics(activity);
        // The skip label is 96 dp wide with 16 dp margins on every side, converted to pixels with
        // the activity's display metrics.
        float skipViewWidthPxValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96,
                dm);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                dm);
        RelativeLayout.LayoutParams skipViewLp = new RelativeLayout.LayoutParams((int)
                skipViewWidthPxValue, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipViewLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        skipViewLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        skipViewLp.setMargins(margin, margin, margin, margin);
        container.addView(skipView, skipViewLp);
        mFrameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams contentLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ad frame is added before the overlay so the overlay draws on top of it. If there is
        // no host container, neither view is attached.
        if (null != mAdContainer) {
            mAdContainer.removeAllViews();
            mAdContainer.addView(mFrameLayout, contentLp);
            mAdContainer.addView(container);
        }
        // The label starts hidden, but the overlay container still takes clicks through the
        // listener set next.
        skipView.setVisibility(View.GONE);
        container.setOnClickListener(mSkipViewOnClickListener);
    }

    @Override
    public void destroy(){
        super.destroy();
        // Empties the host, removing both the ad frame and the overlay.
        if (null != mAdContainer) {
            mAdContainer.removeAllViews();
        }
    }

    private View.OnClickListener mSkipViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click only reports a skip; the SDK ad is neither dismissed nor destroyed here.
            if (mADListener != null) {
                mADListener.onADSkip();
            }
        }
    };

    /**
     * Exposure is ignored; presentation is reported from onADPresent instead.
     */
    @Override
    public void onADExposure() {

    }

    @Override
    public void onADPresent() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onADPresent();
        }
        adShow(mActivity.getApplicationContext(), 0, 3, mOrderId);
    }

    @Override
    public void onADClicked() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onADClicked();
        }
        adClick(mActivity.getApplicationContext(), 0, 3, mOrderId);
    }

    @Override
    public void onADTick(long duration) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // The tick is in milliseconds and is rounded to whole seconds, so 2600 ms gives 3 and 400
        // ms gives 0.
        mCountDownTime = Math.round(duration / 1000f);
        skipView.setText(String.format(Locale.getDefault(), SKIP_TEXT, mCountDownTime));

    }

    @Override
    public void onADDismissed() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            // A dismissal with seconds left counts as a skip. With a last tick of 2600 ms the
            // stored 3 gives onADSkip, while a last tick of 400 ms, or no tick at all, leaves 0
            // and gives onADTimeOver.
            if (mCountDownTime > 0) {
                mADListener.onADSkip();
            } else {
                mADListener.onADTimeOver();
            }
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        adError(mActivity.getApplicationContext(), 0, 3, mOrderId, adError.getErrorCode() + "");
        if (mADListener != null) {
            // Splash failures go to onNoAD, not onFailed as in the other delegates, with the SDK
            // code and message copied over.
            mADListener.onNoAD(new com.qq.e.o.ads.v2.error.AdError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    /**
     * The load notice and its expiry time are ignored, since fetchAndShowIn already shows the ad.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {

    }
}
