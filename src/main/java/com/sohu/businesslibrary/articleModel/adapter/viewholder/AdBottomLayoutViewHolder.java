/*
 * Adds the shared bottom bar of feed ad rows: media icon, hard-ad flag, media name, action button
 * and dislike icon. The constructor passes the bottom-bar layout to the base class and keeps the
 * subclass layout. attachLayout inflates that subclass layout into R.id.container once the base
 * class has added the bar. bindItem fills the bar before calling bindAd, and subclasses register
 * the action button through bindInteractionViews.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;

import java.util.ArrayList;
import java.util.List;

public abstract class AdBottomLayoutViewHolder extends AdBaseViewHolderX {

    @BindView(R2.id.media_image)
    ImageView mMediaImage;
    @BindView(R2.id.ad_flag)
    TextView mAdFlag;
    @BindView(R2.id.media_name)
    TextView mMediaName;
    @BindView(R2.id.action)
    TextView mAction;
    /**
     * Public and bound here, but no listener is set on it in this class.
     */
    @BindView(R2.id.ad_dislike)
    public ImageView mAdDislike;

    private int layoutResId2;
    private ViewGroup parentView2;


    public AdBottomLayoutViewHolder(LayoutInflater mInflater, ViewGroup parent, int layoutResId2) {
        super(mInflater, parent, R.layout.item_article_ad_bottom_layout);
        this.parentView2 = parent;
        this.layoutResId2 = layoutResId2;
    }

    @Override
    abstract void bindAd(AdResourceBean<? extends ISohuNativeAd> adData);

    /**
     * This method is private, so it does not replace the base class method of the same name.
     * mAction reports BUTTON taps through it, while mDispatch keeps reporting OTHER.
     */
    private void onOtherClick(View v) {

        adData.onClick(ISohuNativeAd.Clickable.BUTTON,
                mDispatch.getClickTouchDownX(), mDispatch.getClickTouchDownY(),
                mDispatch.getClickTouchUpX(), mDispatch.getClickTouchUpY());
    }

    protected void bindInteractionViews(ISohuNativePicAd nativePicAd) {
        List<View> interactionViews = new ArrayList<>();
        interactionViews.add(mAction);
        // mDispatch is passed as the container and mAction as the only interaction view; the
        // second argument is null.
        nativePicAd.registerInteractionViews(mDispatch, null, interactionViews);
    }


    @Override
    void attachLayout() {
        // Runs first so the views it adds are in place before R.id.container is looked up in the
        // item view.
        super.attachLayout();
        ViewGroup container2 = itemView.findViewById(R.id.container);
        if (layoutResId2 != 0) {
            View rootView = LayoutInflater.from(context).inflate(layoutResId2, parentView2, false);
            container2.addView(rootView, 0);
        }
    }

    @Override
    public void bindItem(ResourceBean data, int p, boolean lastItem) {
        super.bindItem(data, p, lastItem);
        if (!(resourceBean instanceof AdResourceBean)) {
            return;
        }
        adData = (AdResourceBean<? extends ISohuNativeAd>) resourceBean;

        // A null or empty icon URL hides the icon instead of loading it.
        if (!TextUtils.isEmpty(adData.getAdFlagIcon())) {
            loadImage(context, adData.getAdFlagIcon(), mMediaImage);
            mMediaImage.setVisibility(View.VISIBLE);
        } else {
            mMediaImage.setVisibility(View.GONE);
        }

        if (adData.showHardAd()) {
            mAdFlag.setVisibility(View.VISIBLE);
        } else {
            mAdFlag.setVisibility(View.GONE);
        }

        mMediaName.setText(adData.getMediaName());

        mAction.setText(adData.getActionText());

        if (context instanceof Activity) {
            adData.setActivity((Activity) context);
        }
        mAction.setOnClickListener(this::onOtherClick);

        bindAd(adData);
    }

}
