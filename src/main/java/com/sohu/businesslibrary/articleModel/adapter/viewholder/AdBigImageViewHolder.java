/*
 * Shows a picture ad with a title and one large image above the bottom bar from the parent class.
 * The image is sized to the screen width at a 2:1 ratio. bindAd fills the views and registers the
 * action view for clicks.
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

public class AdBigImageViewHolder extends AdBottomLayoutViewHolder {
    // 长宽比
    public static final int BIG_IMAGE_WIDTH_RATIO = 2;
    public static final int BIG_IMAGE_HEIGHT_RATIO = 1;

    private ISohuNativePicAd picAd;


    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.image)
    UIRoundImageView mImage;

    public AdBigImageViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_article_ad_big_image);
    }

    @Override
    void bindAd(AdResourceBean<? extends ISohuNativeAd> adData) {
        ISohuNativeAd sohuNativeAd = adData.getAd();
        // Other ad types return before any view is set or any interaction view is registered.
        if (!(sohuNativeAd instanceof ISohuNativePicAd)) {
            return;
        }

        picAd = (ISohuNativePicAd) sohuNativeAd;
        //设置数据
        mTitle.setText(picAd.getTitle());

        // Only the first image URL is loaded; a null or empty list loads nothing.
        if (picAd.getImageUrls() != null && !picAd.getImageUrls().isEmpty()) {
            String url = picAd.getImageUrls().get(0);
            loadCroppedImage(context, url, mImage);
        }

        bindInteractionViews(picAd);
    }

    @Override
    protected void onViewsBound() {
        int screenWidth = DisplayUtil.getScreenWidth();
        // The 32dp covers a 16dp margin on each side; with a 1080 px screen and 96 px of margin,
        // 984 px is passed with a 2 to 1 ratio.
        float margin = DisplayUtil.dp2px(16 * 2);
        ImagerAdapterSizeUtil.resizeByRatio(screenWidth - margin, BIG_IMAGE_WIDTH_RATIO, BIG_IMAGE_HEIGHT_RATIO, mImage);
    }
}
