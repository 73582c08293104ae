/*
 * Shows a picture ad as a wide banner. bindAd fills the title and the first image from the ad and
 * registers the action view for clicks. onViewsBound sizes the image to the screen width at a
 * 343:54 ratio. The bottom bar with media name, flag and action text comes from the parent class.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdBannerViewHolder extends AdBottomLayoutViewHolder {
    // 长宽比
    public static final int BANNER_WIDTH_RATIO = 343;
    public static final int BANNER_HEIGHT_RATIO = 54;

    private ISohuNativePicAd picAd;


    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.image)
    UIRoundImageView mImage;

    public AdBannerViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_article_ad_banner);
    }

    @Override
    void bindAd(AdResourceBean<? extends ISohuNativeAd> adData) {
        ISohuNativeAd sohuNativeAd = adData.getAd();
        // Non-picture ads return here, so no text or image is set and no interaction view is
        // registered for them.
        if (!(sohuNativeAd instanceof ISohuNativePicAd)) {
            return;
        }

        picAd = (ISohuNativePicAd) sohuNativeAd;
        mTitle.setText(picAd.getTitle());

        // Only the first URL is used; a null or empty list leaves the image unloaded.
        if (picAd.getImageUrls() != null && !picAd.getImageUrls().isEmpty()) {
            String url = picAd.getImageUrls().get(0);
            loadCroppedImage(context, url, mImage);
        }

        bindInteractionViews(picAd);
    }

    @Override
    protected void onViewsBound() {
        int screenWidth = DisplayUtil.getScreenWidth();
        // This subtracts 16dp on each side; on a 1080 px screen where 32dp is 96 px, the image
        // width passed is 984.
        float margin = DisplayUtil.dp2px(16 * 2);
        ImagerAdapterSizeUtil.resizeByRatio(screenWidth - margin, 343, 54, mImage);
    }
}
