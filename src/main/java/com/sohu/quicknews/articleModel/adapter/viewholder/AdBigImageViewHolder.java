/*
 * Shows a picture ad as one large image with its title, above the shared bottom row. Sizing
 * happens once in initView. On each bind, setAdData fills the views and registers them with the ad
 * for clicks.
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

public class AdBigImageViewHolder extends AdBottomLayoutViewHolder {
    public static final int AD_BIG_PIC_WIDTH = 2;
    public static final int AD_BIG_PIC_HEIGHT = 1;
    private ISohuNativePicAd mISohuNativePicAd;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.image)
    UIRoundImageView mImage;

    public AdBigImageViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_ad_big_image);
    }

    @Override
    protected void initView() {
        // The width is the screen width minus 32 dp. On a 1080 px screen at density 3 that is 984
        // px, which is passed along with the 2 by 1 pair.
        int width = DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32);
        ImagerAdapterSizeUtil.adapterSize(width, AD_BIG_PIC_WIDTH
                , AD_BIG_PIC_HEIGHT, mImage);
    }

    @Override
    void setAdData(AdResourceBean<? extends ISohuNativeAd> abstractAdResourceBean) {
        ISohuNativeAd iSohuNativeAd = abstractAdResourceBean.getAd();

        // Non-picture ads return before the title is set or the views are registered.
        if (!(iSohuNativeAd instanceof ISohuNativePicAd)) return;

        mISohuNativePicAd = (ISohuNativePicAd) iSohuNativeAd;

        mTitle.setText(mISohuNativePicAd.getTitle());

        // Only the first URL is loaded. A null or empty list skips the load, but registration
        // still happens.
        if (mISohuNativePicAd.getImageUrls() == null
                || mISohuNativePicAd.getImageUrls().isEmpty()) {
        } else {
            String url = mISohuNativePicAd.getImageUrls().get(0);
            loadBigPicImage(mContext, url, mImage);
        }
        registerAdView(mISohuNativePicAd);
    }

}
