/*
 * Adds third-party ad binding and off-thread image loading to the banner base. showAd moves work
 * onto the UI thread. bindAd then either builds the view for the first time or, for position codes
 * outside excludedPosCodes, fetches a different ad and rebuilds around it. attachToContainer
 * places the banner in the target container and re-registers the pre-draw exposure listener. A
 * static two-thread executor and BitmapLoadTask decode image files away from the UI thread and
 * apply them through a Handler.
 */
package com.sohu.app.ads.sdk.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.app.ads.sdk.common.R;
import com.sohu.app.ads.sdk.common.thirdparty.AdCallback;
import com.sohu.app.ads.sdk.common.thirdparty.FeedAd;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import app.ad.util.Logger2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseThirdBannerView<T> extends BaseBannerView<T> {
    public static final float ASPECT = 0.5625f;
    private static final String TAG2 = "BaseThirdBannerView";

    /**
     * Position codes whose already built banner is reused on each showAd instead of being replaced
     * by a newly fetched ad.
     */
    protected static final List<String> excludedPosCodes = Arrays.asList(new String[]{"15512", "14369", "14967", "AD00071", "AD00072", "AD00073"});

    protected static Executor imageExecutor;

    static {
        // One pool, created when the class loads and shared by all instances. It runs at most two
        // image tasks at once, and threads are named with a counter suffix starting at 0.
        Executor newFixedThreadPool = Executors.newFixedThreadPool(2, new ThreadFactory() {
            private AtomicInteger counter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "CacheImageLoader-" + this.counter.getAndIncrement());
            }
        });
        imageExecutor = newFixedThreadPool;
    }

    protected AdCallback<T> thirdAdFetcher;
    protected int adChannel = 1;
    protected Activity mActivity;
    protected Handler mainHandler;
    protected ImageView mBottomLine;
    protected Map<String, String> mExtraParams;
    protected ImageView mLogoImage;
    protected ImageView mTopLine;
    protected boolean supportCombined = false;
    protected final int combinedWidth;

    public BaseThirdBannerView(ViewGroup viewGroup, Context context) {
        super(viewGroup, context);
        // The smaller screen side divided by 1.5, e.g. 1080 gives 720; fixed at construction.
        this.combinedWidth = (int) (((float) UIUtils.getSmallWidth(context)) / 1.5f);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Sets the image height to keep the source aspect at its laid-out width. It waits for a
     * measured width, then sets height = measuredWidth * originHeight / originWidth, e.g. 1000
     * wide with a 640x360 source gives 562. The listener removes itself after that one change.
     */
    protected void fixImageAspect(final ImageView imageView, final int originWidth, final int originHeight) {
        imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (imageView.getMeasuredWidth() > 0) {
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = imageView.getMeasuredWidth();
                    layoutParams.height = (int) ((((float) (imageView.getMeasuredWidth() * originHeight)) * 1.0f) / ((float) originWidth));
                    Logger2.debug(BaseThirdBannerView.TAG2, "fix banner size,width=" + layoutParams.width + ",height=" + layoutParams.height);
                    imageView.setLayoutParams(layoutParams);
                    imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }
        });
    }


    /**
     * Unregisters the pre-draw listener and drops the line, view, container, context and activity
     * references, but leaves mAd. applyDownloadIcon and showDetailText need mContext restored
     * before they run again.
     */
    @Override
    public void destory() {
        Logger2.debug(TAG2, "banner view destory");
        this.mBottomLine = null;
        this.mTopLine = null;
        if (this.mBannerView != null) {
            this.mBannerView.getViewTreeObserver().removeOnPreDrawListener(this);
            this.mBannerView = null;
        }
        this.mAdContainer = null;
        this.mContext = null;
        this.mActivity = null;
    }

    @Override
    public void setShowBottomLine(boolean showBottomLine, boolean showDetail) {
        if (this.mBottomLine != null) {
            this.mBottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setShowTopLine(boolean showTopLine, boolean showDetail) {
        if (this.mTopLine != null) {
            this.mTopLine.setVisibility(showTopLine ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null container is ignored. Off the UI thread, binding is posted to the container so that
     * view changes run on the UI thread.
     */
    @Override
    public void showAd(final ViewGroup viewGroup, final boolean showTopLine, final boolean showBottomLine, final boolean showDetail, final boolean isBigpic) {
        if (viewGroup != null) {
            if (UIUtils.isMainThread()) {
                bindAd(viewGroup, showTopLine, showBottomLine, showDetail);
            } else {
                viewGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        bindAd(viewGroup, showTopLine, showBottomLine, showDetail);
                    }
                });
            }
        }
    }

    /**
     * Marks the view shown even when nothing ends up attached. With no view but an ad, the view is
     * built. With a view and an ad on a non-excluded position code, a replacement is fetched.
     * Otherwise the current view is kept. Every path ends in attachToContainer.
     */
    private void bindAd(ViewGroup viewGroup, boolean showTopLine, boolean showBottomLine, boolean showDetail) {
        if (viewGroup == null) {
            return;
        }
        this.mShown = true;
        if (this.mBannerView == null && this.mAd != null) {
            Logger2.debug(TAG2, "banner view not initialized, initViews()");
            initViews();
        } else if (this.mBannerView != null && this.mAd != null && !excludedPosCodes.contains(this.poscode)) {
            Logger2.debug(TAG2, "banner view REPLACE NEW AD");
            // Only the current ad id, when non-empty, is passed as excluded, so the fetcher can
            // return a different ad.
            Set<String> hashSet = new HashSet<>();
            String adId = getAdId();
            if (!TextUtils.isEmpty(adId)) {
                hashSet.add(adId);
            }
            Logger2.debug(TAG2, "posCode = " + this.poscode + ", thirdAdFetcher = " + this.thirdAdFetcher);
            Logger2.debug(TAG2, "mActivity = " + this.mActivity);
            // thirdAdFetcher must already be set whenever this branch is reached. If it returns
            // null, the old view is kept.
            FeedAd feedAd = this.thirdAdFetcher.fetchAd(this.mActivity, this.poscode, hashSet, this.mExtraParams);
            Logger2.debug(TAG2, "feedAd = " + feedAd);
            if (feedAd != null) {
                // Saved because destory clears mContext and mActivity; they are restored before
                // initViews builds the new view.
                Context context = this.mContext;
                Activity activity = this.mActivity;
                if (this.mBannerView.getParent() != null) {
                    ((ViewGroup) this.mBannerView.getParent()).removeView(this.mBannerView);
                }
                this.mAd = null;
                Logger2.debug(TAG2, "replace old ad destroy()");
                destory();
                this.mAd = (T) feedAd.getAd();
                this.adChannel = 1;
                this.mCodeId = feedAd.getCodeId();
                this.mContext = context;
                this.mActivity = activity;
                Logger2.debug(TAG2, "initViews() with NEW fetch ad = " + feedAd);
                initViews();
            }
        }
        attachToContainer(viewGroup, showTopLine, showBottomLine, showDetail);
    }

    /**
     * Does nothing when the banner is already a child of this container, so repeated calls leave
     * the view and its listener untouched. Otherwise it detaches the view from any old parent,
     * empties the target and adds the view as its only child. With no banner view, the container
     * is emptied.
     */
    protected void attachToContainer(ViewGroup viewGroup, boolean showTopLine, boolean showBottomLine, boolean showDetail) {
        if (this.mBannerView != null) {
            if (this.mBannerView.getParent() != viewGroup) {
                if (this.mBannerView.getParent() != null) {
                    Logger2.debug(TAG2, "banner view has been added before, remove from old parent");
                    ((ViewGroup) this.mBannerView.getParent()).removeView(this.mBannerView);
                }
                this.mAdContainer = viewGroup;
                this.mAdContainer.removeAllViews();
                // Removing before adding leaves at most one registration of this listener, even if
                // an earlier container left one behind.
                this.mBannerView.getViewTreeObserver().removeOnPreDrawListener(this);
                this.mBannerView.getViewTreeObserver().addOnPreDrawListener(this);
                reinitDownloadBtn();
                setShowBottomLine(showBottomLine, showDetail);
                setShowTopLine(showTopLine, showDetail);
                Logger2.debug(TAG2, "add banner view to new parent adContainer = " + viewGroup);
                viewGroup.addView(this.mBannerView);
            }
        } else {
            Logger2.debug(TAG2, "banner view is NOT valid, adContainer remove all views, adContainer = " + viewGroup);
            viewGroup.removeAllViews();
        }
    }

    protected void showDownloadText(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        applyDownloadIcon(textView);
        textView.setText(" 立即下载");
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set first, to its minimum
     * size.
     */
    protected void applyDownloadIcon(TextView textView) {
        Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.common_third_download);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    protected void clearDrawables(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * In combined mode the detail label is hidden; otherwise it gets the detail icon and text.
     */
    protected void showDetailText(TextView textView) {
        if (this.supportCombined) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        Drawable drawable = this.mContext.getResources().getDrawable(R.drawable.common_third_eyes);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setText(" 查看详情");
    }

    /**
     * Identifier of the current ad, excluded when fetching a replacement.
     */
    protected abstract String getAdId();

    /**
     * Runs the base re-exposure logic first, then refreshes the download button on every show.
     */
    @Override
    public void onShow() {
        super.onShow();
        reinitDownloadBtn();
    }

    @Override
    public void supportCombine() {
        this.supportCombined = true;
    }

    @Override
    public String toString() {
        return "BaseThirdBannerView{ac=" + this.adChannel + ", supportCombined=" + this.supportCombined + ", ASPECT=" + 0.5625f + ", COMBINED_WIDTH=" + this.combinedWidth + ", mAd=" + this.mAd + ", isHidden=" + this.isHidden + ", fristShow=" + this.fristShow + ", poscode='" + this.poscode + '\'' + ", mCodeId='" + this.mCodeId + '\'' + ", mShown=" + this.mShown + ", mRecycled=" + this.mRecycled + '}';
    }

    /**
     * 异步加载图片
     */
    public static class BitmapLoadTask implements Runnable {
        /**
         * A weak reference, so a queued or running task does not keep the ImageView alive.
         */
        private WeakReference<ImageView> imageRef;
        private File imageFile;
        /**
         * Must run on the UI thread, since the posted work sets the bitmap on a view.
         */
        private Handler handler;

        public BitmapLoadTask(ImageView imageView, File file, Handler handler) {
            this.imageRef = new WeakReference<>(imageView);
            this.imageFile = file;
            this.handler = handler;
            Logger2.debug(TAG2, "file = " + file);
        }

        /**
         * Decodes on the calling thread, then posts the result to the handler. The reference is
         * checked before decoding to skip work, and checked again on the handler because the view
         * can be collected in between. decodeFile returns null for an unreadable file, and that
         * null is still set on the view.
         */
        @Override
        public void run() {
            if (this.imageRef.get() != null) {
                final String path = this.imageFile.getAbsolutePath();
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                Logger2.debug(TAG2, "decodeFile path " + path + ", bitmap = " + bitmap);
                this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger2.debug(TAG2, "run() set path " + path + ", bitmap = " + bitmap);
                        if (BitmapLoadTask.this.imageRef.get() != null) {
                            Logger2.debug(TAG2, "imageView exist, set path " + path + ", bitmap = " + bitmap);
                            ((ImageView) BitmapLoadTask.this.imageRef.get()).setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }
    }

}
