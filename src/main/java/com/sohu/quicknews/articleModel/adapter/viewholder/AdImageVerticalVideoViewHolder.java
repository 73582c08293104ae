/*
 * Shows a picture ad as an item in the vertical video feed, then asks the listener to move on to
 * the next item five seconds later. initData uses the bean only when it is an AdResourceBean
 * holding a SohuNativePicAd; it fills the views and sends clicks on the button and the surrounding
 * layout to the ad's onClick. The auto-advance timer starts on attach and resume and is cancelled
 * on detach and pause. getTitle and onAttachToWindow read the ad that initData stored, so initData
 * must have run with a picture ad first.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.widget.DispachRelativeLayout;
import com.sohu.quicknews.commonLib.widget.video.SoHuVerticalVideo;
import com.sohu.uilib.widget.button.UIButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AdImageVerticalVideoViewHolder extends BaseVerticalVideoViewHolder {

    @BindView(R.id.dispatch)
    DispachRelativeLayout mDispatch;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.media_image)
    ImageView mMediaImage;
    @BindView(R.id.ad_flag)
    TextView mAdFlag;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.action)
    UIButton mAction;

    /**
     * Assigned only in initData. getTitle and onAttachToWindow read it without a null check, so
     * they depend on that assignment.
     */
    private SohuNativePicAd mSohuNativePicAd;
    /**
     * Subscription of the most recently started auto-advance timer, kept so that cancelTimer can
     * dispose it.
     */
    private Disposable mDisposable;
    private PlayListener playListener;
    /**
     * Delay in milliseconds before playNext is called: 5000 ms, or five seconds.
     */
    private static final int TIME = 5000;

    public AdImageVerticalVideoViewHolder(Context context, ViewGroup parent, PlayListener playListener) {
        super(context, parent, R.layout.item_vertical_video_ad_image);
        this.playListener = playListener;
    }

    @Override
    protected void initData() {
        // Either early return leaves every view and mSohuNativePicAd unchanged.
        if (!(mResourceBean instanceof AdResourceBean)) {
            return;
        }
        ISohuNativeAd ad = ((AdResourceBean) mResourceBean).getAd();
        if (!(ad instanceof SohuNativePicAd)) {
            return;
        }
        mSohuNativePicAd = (SohuNativePicAd) ad;
        // Only the first image URL is shown. A null or empty list leaves mImage as it was.
        if (mSohuNativePicAd.getImageUrls() != null && !mSohuNativePicAd.getImageUrls().isEmpty()) {
            ImageLoaderUtil.loadImage(mContext, mSohuNativePicAd.getImageUrls().get(0), mImage);
        }
        ImageLoaderUtil.loadCircleImageView(mContext, mSohuNativePicAd.getAdLogoUrl(), mAvatar);
        mName.setText(mSohuNativePicAd.getNickName());
        // An empty or null flag URL hides the flag image instead of loading it.
        if (TextUtils.isEmpty(mSohuNativePicAd.getUnionHardFlagUrl())) {
            mMediaImage.setVisibility(View.GONE);
        } else {
            ImageLoaderUtil.loadImage(mContext, mSohuNativePicAd.getUnionHardFlagUrl(), mMediaImage);
            mMediaImage.setVisibility(View.VISIBLE);
        }
        mDescription.setText(mSohuNativePicAd.getTitle());
        mAction.setText(mSohuNativePicAd.getButtonText());
        // The button reports a BUTTON click and any other tap on the dispatch layout reports
        // OTHER. Both pass the touch-down and touch-up coordinates recorded by
        // DispachRelativeLayout.
        mAction.setOnClickListener(v -> {
            mSohuNativePicAd.onClick(ISohuNativeAd.Clickable.BUTTON, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(), mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY() );
        });
        mDispatch.setOnClickListener( v -> {
            mSohuNativePicAd.onClick(ISohuNativeAd.Clickable.OTHER, mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(), mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY() );
        });
        registerAdView(mSohuNativePicAd);
    }


    @Override
    public void onPause() {
        cancelTimer();
    }

    @Override
    public void onResume() {
        startTimer();
    }



    @Override
    public String getTitle() {
        return mSohuNativePicAd.getTitle();
    }

    @Override
    public void onAttachToWindow() {
        // Stops any vertical video that is playing, so nothing plays while this picture item's
        // timer runs.
        SoHuVerticalVideo.releaseAllVideos("onAttachToWindow");
        startTimer();
        // Reports the ad impression to the SDK each time the item is attached.
        mSohuNativePicAd.onShow();
    }

    @Override
    public void onDetachToWindow() {
        cancelTimer();
    }


    private void startTimer() {
        // Emits once after TIME ms. observeOn moves the callback to the main thread, so playNext
        // runs on the UI thread. Each call replaces mDisposable with the new subscription.
        mDisposable = Observable.timer(TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    playListener.playNext();
                });
    }

    private void cancelTimer() {
        // The null check covers pause or detach arriving before any timer has started. A timer
        // that has already fired counts as disposed and is skipped.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void registerAdView(ISohuNativePicAd sohuNativeAd) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mAction);
        // The SDK gets the dispatch layout as the container, null as the second argument, and a
        // list holding only the action button as the click views.
        sohuNativeAd.registerInteractionViews(mDispatch, null, clickViewList);
    }

}
