/*
 * Shows a picture-type native ad as a title plus one image, reusing the parent holder's inflation,
 * image loading and interaction binding. bindAd ignores any ad that is not a picture ad, so the
 * views keep whatever they showed before.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdTextImageViewHolder extends AdBottomLayoutViewHolder {
    /**
     * 文图广告图片尺寸 110*74
     */
    public static final int AD_IMAGE_WIDTH = 110;
    public static final int AD_IMAGE_HEIGHT = 74;

    @BindView(R2.id.image)
    UIRoundImageView mImage;
    @BindView(R2.id.title)
    TextView mTitle;

    private ISohuNativePicAd picAd;

    public AdTextImageViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_article_ad_text_image);
    }

    @Override
    void bindAd(AdResourceBean<? extends ISohuNativeAd> adData) {
        ISohuNativeAd ad = adData.getAd();
        if (!(ad instanceof ISohuNativePicAd)) {
            return;
        }
        picAd = (ISohuNativePicAd) ad;
        mTitle.setText(picAd.getTitle());
        // Only the first image URL is loaded. A null or empty list leaves mImage showing its
        // previous content.
        if (picAd.getImageUrls() != null && !picAd.getImageUrls().isEmpty()) {
            loadImage(context, picAd.getImageUrls().get(0), mImage);
        }
        // Runs after the cast, so the interaction views always receive the picture ad.
        bindInteractionViews(picAd);
    }

    @Override
    protected void onViewsBound() {

    }

}
