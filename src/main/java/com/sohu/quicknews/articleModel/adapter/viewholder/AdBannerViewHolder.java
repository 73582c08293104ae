/*
 * Shows a picture ad as a wide banner with its title, above the shared bottom row from
 * AdBottomLayoutViewHolder. initView sizes the image once from the screen width. After the base
 * setData has wired clicks and filled the bottom row, setAdData fills the title and image.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativePicAd;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdBannerViewHolder extends AdBottomLayoutViewHolder {

    public static final int BANNER_TEXT_PIC_WIDTH = 343;
    public static final int BANNER_TEXT_PIC_HEIGHT = 54;
    private ISohuNativePicAd mISohuNativePicAd;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.image)
    UIRoundImageView mImage;

    public AdBannerViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_banner);
    }

    @Override
    protected void initView() {
        // The image width is the screen width less 32 dp of side margin. On a 1080 px screen at
        // density 3 that is 1080 - 96 = 984 px, which is passed along with the 343 by 54 pair.
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32);
        ImagerAdapterSizeUtil.adapterSize(width, BANNER_TEXT_PIC_WIDTH
                , BANNER_TEXT_PIC_HEIGHT, mImage);
    }

    @Override
    void setAdData(AdResourceBean<? extends ISohuNativeAd> abstractAdResourceBean) {
        ISohuNativeAd iSohuNativeAd = abstractAdResourceBean.getAd();

        // Ads that are not picture ads leave the title and image untouched, and their views are
        // never registered for interaction.
        if (!(iSohuNativeAd instanceof ISohuNativePicAd)) return;

        mISohuNativePicAd = (ISohuNativePicAd) iSohuNativeAd;

        mTitle.setText(mISohuNativePicAd.getTitle());

        // Only the first URL is shown. With a null or empty list the image is not loaded, but the
        // title is still set and the views are still registered.
        if (mISohuNativePicAd.getImageUrls() == null
                || mISohuNativePicAd.getImageUrls().isEmpty()) {
        } else {
            String url = mISohuNativePicAd.getImageUrls().get(0);
            loadBigPicImage(mContext, url, mImage);
        }
        registerAdView(mISohuNativePicAd);
    }


}
