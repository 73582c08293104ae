/*
 * Shows a picture ad as a feed row with a title and one image. The row sits on the bottom layout
 * handled by AdBottomLayoutViewHolder. setAdData accepts only ISohuNativePicAd ads and registers
 * the ad's views through the base class.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;
import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdTextImageViewHolder extends AdBottomLayoutViewHolder {

    public static final int AD_PIC_GROUP_WIDTH = 110;
    public static final int AD_PIC_GROUP_HEIGHT = 74;

    private ISohuNativePicAd mISohuNativePicAd;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.image)
    UIRoundImageView mImage;

    public AdTextImageViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        super(layoutInflater, parent, R.layout.item_article_ad_text_image);
    }


    @Override
    void setAdData(AdResourceBean<? extends ISohuNativeAd> adResourceBean) {
        ISohuNativeAd iSohuNativeAd = adResourceBean.getAd();
        // Any other ad type returns early, leaving the title, the image and mISohuNativePicAd
        // unchanged.
        if (!(iSohuNativeAd instanceof ISohuNativePicAd)) {
            return;
        }
        mISohuNativePicAd = (ISohuNativePicAd) iSohuNativeAd;
        mTitle.setText(mISohuNativePicAd.getTitle());
        // Loads only the first URL. A null or empty list leaves mImage as it was.
        if (mISohuNativePicAd.getImageUrls() != null && !mISohuNativePicAd.getImageUrls().isEmpty()) {
            loadImage(mContext, mISohuNativePicAd.getImageUrls().get(0), mImage);
        }
        // registerAdView comes from the base class and is called only after a picture ad has been
        // stored.
        registerAdView(mISohuNativePicAd);
    }

    /**
     * Adds no view setup beyond the bound fields.
     */
    @Override
    protected void initView() {

    }
}
