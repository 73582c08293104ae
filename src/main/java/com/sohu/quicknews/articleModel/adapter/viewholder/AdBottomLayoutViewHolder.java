/*
 * Adds a shared bottom row (flag icon, ad label, media name and action button) under picture ad
 * cards. The base class inflates the bottom-row layout into ad_container. prepareView then
 * inflates the subclass layout into the container view found in the item view. setData fills the
 * row, makes the action button report button clicks and then calls setAdData. registerAdView lets
 * subclasses register the dispatch layout and the action button with the ad.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;
import com.sohu.quicknews.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AdBottomLayoutViewHolder extends AdBaseViewHolderX {


    @BindView(R.id.media_image)
    ImageView mMediaImage;
    @BindView(R.id.ad_flag)
    TextView mAdFlag;
    @BindView(R.id.media_name)
    TextView mMediaName;
    @BindView(R.id.action)
    TextView mAction;

    /**
     * These shadow the base fields of the same name. The base receives the bottom-row layout id,
     * while these hold the subclass content layout id.
     */
    private int mContentResId;
    private ViewGroup mParent;

    public AdBottomLayoutViewHolder(LayoutInflater inflater, ViewGroup parent, int contentResId) {
        super(inflater, parent, R.layout.item_article_ad_bottom_layout);
        mParent = parent;
        mContentResId = contentResId;
    }

    @Override
    void prepareView() {
        // Runs first so that the bottom-row layout is already in the item view when container is
        // looked up.
        super.prepareView();

        ViewGroup container = itemView.findViewById(R.id.container);
        int contentResId = mContentResId;
        if (contentResId != 0) {
            View contentView = LayoutInflater.from(mContext).inflate(contentResId, mParent, false);
            container.addView(contentView, 0);
        }
    }

    @Override
    public void setData(ResourceBean resourceBean, int position, boolean needUpdateExposedCard) {
        // The base setData already calls setAdData once. Each bind therefore reaches setAdData
        // twice, the second time after the bottom row is filled.
        super.setData(resourceBean, position, needUpdateExposedCard);

        if (!(mResourceBean instanceof AdResourceBean)) return;
        mAbstractAdResourceBean = (AdResourceBean) mResourceBean;
        if (!TextUtils.isEmpty(mAbstractAdResourceBean.getAdFlagIcon())) {
            loadImage(mContext, mAbstractAdResourceBean.getAdFlagIcon(), mMediaImage);
            mMediaImage.setVisibility(View.VISIBLE);
        } else {
            mMediaImage.setVisibility(View.GONE);
        }

        if(mAbstractAdResourceBean.showHardAd()){
            mAdFlag.setVisibility(View.VISIBLE);
        }else {
            mAdFlag.setVisibility(View.GONE);
        }

        mMediaName.setText(mAbstractAdResourceBean.getMediaName());

        mAction.setText(mAbstractAdResourceBean.getActionText());
        // The button click reports coordinates read from the dispatch layout, not from the button
        // itself.
        mAction.setOnClickListener(v -> {
            mAbstractAdResourceBean.onClick(ISohuNativeAd.Clickable.BUTTON,
                    mDispatch.getClickTouchDownX(),
                    mDispatch.getClickTouchDownY(),
                    mDispatch.getClickTouchUpX(),
                    mDispatch.getClickTouchUpY());
        });

        setAdData(mAbstractAdResourceBean);
    }

    @Override
    abstract void setAdData(AdResourceBean<? extends ISohuNativeAd> abstractAdResourceBean);

    protected void registerAdView(ISohuNativePicAd iSohuNativePicAd) {
        List<View> views = new ArrayList<>();
        views.add(mAction);

        // The dispatch layout is passed as the container and the action button as the only view in
        // the list; the middle argument is null.
        iSohuNativePicAd.registerInteractionViews(mDispatch, null, views);
    }
}
