/*
 * Shows a picture ad as a title with three equal images in a row, above the shared bottom row.
 * initView gives all three images the same width, derived from the screen width. setAdData loads
 * the images only when the ad supplies exactly three URLs.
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

public class AdImageGroupViewHolder extends AdBottomLayoutViewHolder {
    public static final int AD_PIC_GROUP_WIDTH = 110;
    public static final int AD_PIC_GROUP_HEIGHT = 74;
    private ISohuNativePicAd mISohuNativePicAd;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.image1)
    UIRoundImageView mImage1;
    @BindView(R.id.image2)
    UIRoundImageView mImage2;
    @BindView(R.id.image3)
    UIRoundImageView mImage3;

    public AdImageGroupViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_image_group);
    }

    @Override
    protected void initView() {
        // The screen width, less 32 dp of margin and 4 dp of gaps, is split three ways with
        // integer division. On a 1080 px screen at density 3, 1080 - 96 - 12 = 972, so each image
        // gets 324 px, which is passed along with the 110 by 74 pair.
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32) - DisplayUtil.dip2px(4);
        int imageWidth = width / 3;
        ImagerAdapterSizeUtil.adapterSize(imageWidth, AD_PIC_GROUP_WIDTH
                , AD_PIC_GROUP_HEIGHT, mImage1);
        ImagerAdapterSizeUtil.adapterSize(imageWidth, AD_PIC_GROUP_WIDTH
                , AD_PIC_GROUP_HEIGHT, mImage2);
        ImagerAdapterSizeUtil.adapterSize(imageWidth, AD_PIC_GROUP_WIDTH
                , AD_PIC_GROUP_HEIGHT, mImage3);
    }

    @Override
    void setAdData(AdResourceBean<? extends ISohuNativeAd> abstractAdResourceBean) {
        ISohuNativeAd iSohuNativeAd = abstractAdResourceBean.getAd();

        // Non-picture ads return before the title is set or the views are registered.
        if (!(iSohuNativeAd instanceof ISohuNativePicAd)) return;

        mISohuNativePicAd = (ISohuNativePicAd) iSohuNativeAd;

        mTitle.setText(mISohuNativePicAd.getTitle());

        // A null list, or any count other than three, loads no images. The title is still set and
        // the views are still registered.
        if (mISohuNativePicAd.getImageUrls() != null
                && mISohuNativePicAd.getImageUrls().size() == 3) {
            String url = mISohuNativePicAd.getImageUrls().get(0);
            loadBigPicImage(mContext, url, mImage1);
            String url2 = mISohuNativePicAd.getImageUrls().get(1);
            loadBigPicImage(mContext, url2, mImage2);
            String url3 = mISohuNativePicAd.getImageUrls().get(2);
            loadBigPicImage(mContext, url3, mImage3);
        }
        registerAdView(mISohuNativePicAd);
    }
}
