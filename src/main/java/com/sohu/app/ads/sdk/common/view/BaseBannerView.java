/*
 * Shared base for banner ad views that tracks whether the ad container is on screen and sends
 * exposure reports. Once this object is registered as the banner view's pre-draw listener,
 * onPreDraw calls reportAv the first time the view sits inside the display. After that first
 * report, an onHidden followed by onShow reports again only if isAdViewInScreen finds a container
 * corner inside the screen rectangle built at construction. Most interface methods are no-ops or
 * flag setters for subclasses to override.
 */
package com.sohu.app.ads.sdk.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.sohu.app.ads.sdk.videoplayer.FullScreenListener;
import com.sohu.newsscadsdk.utils.DeviceInfo;
import com.sohu.newsscadsdk.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class BaseBannerView<T> implements ViewTreeObserver.OnPreDrawListener, IBannerView, FullScreenListener {
    public static final String VALUE_AD_TAG = "AD_AV_REPORT";
    private static final String TAG = "BaseBannerView";
    protected Context mContext;
    protected ViewGroup mAdContainer;
    protected View mBannerView;
    protected LayoutInflater mInflater;
    protected T mAd;
    protected int mViewWidth;
    protected int mViewHeight;
    protected Rect mRect;
    /**
     * Set by onHidden after the first report, and cleared by onShow when it reports again.
     */
    protected boolean isHidden = false;
    protected boolean showStatus = true;
    /**
     * Stays true until onPreDraw sends the first exposure report; while it is true, onHidden is
     * ignored.
     */
    protected boolean fristShow = true;
    protected String poscode;
    protected String mCodeId;
    protected boolean mShown = false;
    protected boolean mRecycled = false;
    protected boolean needPendingAV = false;

    protected boolean enteredFullScreen;
    protected boolean exitedFullScreen;
    protected boolean hasPendingState;

    public BaseBannerView(ViewGroup viewGroup, Context context) {
        this.mAdContainer = viewGroup;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        initScreenSize();
    }

    /**
     * Reads the device screen size. In landscape (orientation 2) the two entries are assigned the
     * other way round, so the first entry becomes the height. mRect then spans from (0,0) to that
     * width and height.
     */
    protected void initScreenSize() {
        int[] screenSize = DeviceInfo.getInstance().getScreenSize();
        if (mContext.getResources().getConfiguration().orientation == 2) {
            this.mViewHeight = screenSize[0];
            this.mViewWidth = screenSize[1];
        } else {
            this.mViewWidth = screenSize[0];
            this.mViewHeight = screenSize[1];
        }
        this.mRect = new Rect(0, 0, this.mViewWidth, this.mViewHeight);
    }

    public boolean isAdViewInScreen() {
        try {
            if (this.mAd == null) {
                return false;
            }
            if (this.mBannerView == null) {
                return false;
            }
            return isAdViewVisible();
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
    }

    /**
     * Builds the four corners of the container from its window position plus its size; one corner
     * inside mRect is enough. Rect.contains leaves out the right and bottom edges, so a coordinate
     * equal to the screen width or height is pulled back 10 px. For example, x 1080 on a 1080-wide
     * screen becomes 1070 and counts.
     */
    private boolean isAdViewVisible() {
        if (this.mAdContainer == null) {
            return false;
        }
        int[] leftTop = new int[2];
        this.mAdContainer.getLocationInWindow(leftTop);
        if (leftTop[0] == this.mViewWidth) {
            leftTop[0] = leftTop[0] - 10;
        }
        if (leftTop[1] == this.mViewHeight) {
            leftTop[1] = leftTop[1] - 10;
        }
        int[] leftBottom = {leftTop[0], leftTop[1] + this.mAdContainer.getHeight()};
        int[] rightTop = {leftTop[0] + this.mAdContainer.getWidth(), leftTop[1]};
        int[] rightBottom = {leftTop[0] + this.mAdContainer.getWidth(), leftTop[1] + this.mAdContainer.getHeight()};
        LogUtils.debugWithTag("_AV", "rect is " + this.mRect.toShortString(), new Object[0]);
        LogUtils.debugWithTag("_AV", "ltX:" + leftTop[0] + "  ltY:" + leftTop[1], new Object[0]);
        LogUtils.debugWithTag("_AV", "lbX:" + leftBottom[0] + "  lbY:" + leftBottom[1], new Object[0]);
        LogUtils.debugWithTag("_AV", "rtX:" + rightTop[0] + "  rtY:" + rightTop[1], new Object[0]);
        LogUtils.debugWithTag("_AV", "rbX:" + rightBottom[0] + "  rbY:" + rightBottom[1], new Object[0]);
        if (this.mRect.contains(leftTop[0], leftTop[1]) || this.mRect.contains(leftBottom[0], leftBottom[1]) || this.mRect.contains(rightTop[0], rightTop[1]) || this.mRect.contains(rightBottom[0], rightBottom[1])) {
            return true;
        }
        return false;
    }

    /**
     * Formats minutes and seconds in UTC so that no local offset is added: 125 gives 02:05. Hours
     * are not shown, so 3725 also gives 02:05.
     */
    public String getTimeFmt(int seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(((long) seconds) * 1000));
    }

    public String getStrNoException(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                return str.trim();
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return "";
    }

    /**
     * Runs before each frame while registered. When the container is visible, the banner's top is
     * non-zero and its position is within the display, the listener removes itself and reports
     * once. While the view is off screen the listener stays registered and checks again next
     * frame. A missing or non-visible container makes it unregister. It always returns true so the
     * frame is drawn.
     */
    @Override
    public boolean onPreDraw() {
        try {
            if (this.mAdContainer != null && this.mAdContainer.getVisibility() == 0) {
                int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
                int[] location = new int[2];
                this.mBannerView.getLocationOnScreen(location);
                LogUtils.infoWithTag("onPreDraw", "BannerView2 onPreDrawListener=====loc0=" + location[0] + ",loc1=" + location[1] + ",w=" + screenWidth + ",h=" + screenHeight, new Object[0]);
                if (location[1] != 0 && location[0] <= screenWidth && location[1] <= screenHeight) {
                    LogUtils.infoWithTag("onPreDraw", "banner view show", new Object[0]);
                    this.mBannerView.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (this.fristShow) {
                        this.mBannerView.getViewTreeObserver().removeOnPreDrawListener(this);
                        LogUtils.infoWithTag("onPreDraw", "banner report av", new Object[0]);
                        reportAv();
                        // Cleared after reporting, so a later re-registration does not report the
                        // first exposure again.
                        this.fristShow = false;
                    }
                } else {
                    LogUtils.infoWithTag("onPreDraw", "view not show", new Object[0]);
                    return true;
                }
            } else {
                this.mBannerView.getViewTreeObserver().removeOnPreDrawListener(this);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return true;
    }

    @Override
    public void setShowStatus() {
        this.showStatus = true;
    }

    @Override
    public void onHidden() {
        LogUtils.debug("banner onHidden, title is: " + getAdTitle() + ", firstShow is :" + this.fristShow);
        // Before the first report there is nothing to report again, so hiding is ignored.
        if (!this.fristShow) {
            this.isHidden = true;
            this.showStatus = false;
        }
    }

    /**
     * Reports again only after an onHidden that took effect, and only when the container is back
     * inside the screen rectangle; otherwise it only logs.
     */
    @Override
    public void onShow() {
        if (this.isHidden) {
            if (isAdViewInScreen()) {
                this.isHidden = false;
                reportAv();
            } else {
                LogUtils.info("banner not in window");
            }
        } else {
            LogUtils.info("banner not call onHidden");
        }
    }

    /**
     * Names the view by the tag plus the banner view's hash code. When no view exists, it falls
     * back to the tag followed by 0.
     */
    @Override
    public String getAdViewName() {
        if (this.mBannerView != null) {
            return VALUE_AD_TAG + this.mBannerView.hashCode();
        }
        return "AD_AV_REPORT0";
    }

    @Override
    public void preloadImages() {

    }

    @Override
    public void reinitDownloadBtn() {

    }

    @Override
    public void setHalfWebviewContainer(ViewGroup viewGroup) {
    }

    /**
     * Both full-screen flags are only ever set in this class, never reset.
     */
    @Override
    public void onEnterFullScreen() {
        this.enteredFullScreen = true;
    }

    @Override
    public void onExitFullScreen() {
        this.exitedFullScreen = true;
    }


    @Override
    public void setPosCode(String str) {
        LogUtils.infoWithTag(TAG, "setPosCode poscode = " + str, new Object[0]);
        this.poscode = str;
    }


    @Override
    public String getCodeId() {
        return this.mCodeId;
    }

    @Override
    public void supportCombine() {

    }

    @Override
    public View getAdView() {
        return this.mBannerView;
    }

    @Override
    public boolean isShown() {
        return this.mShown;
    }

    @Override
    public boolean isRecycled() {
        return this.mRecycled;
    }

    /**
     * Only marks the view as recycled; nothing is released here.
     */
    @Override
    public void recycle() {
        this.mRecycled = true;
    }

    /**
     * Called when mAd is set and mBannerView has to be built or rebuilt.
     */
    public abstract void initViews();

    protected abstract String getAdTitle();

    /**
     * Called from onPreDraw for the first exposure and from onShow for each later one.
     */
    public abstract void reportAv();
}
