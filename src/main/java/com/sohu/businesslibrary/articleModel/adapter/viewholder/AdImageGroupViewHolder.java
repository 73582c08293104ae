/*
 * Shows a picture ad as a title above three equal images, with the parent class's bottom bar
 * below. Each image is sized to a third of the row width at a 110:74 ratio. bindAd fills the title
 * and images and registers the action button.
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

public class AdImageGroupViewHolder extends AdBottomLayoutViewHolder {
    // 长宽比
    public static final int IMAGE_GROUP_WIDTH = 110;
    public static final int IMAGE_GROUP_HEIGHT = 74;

    private ISohuNativePicAd picAd;


    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.image1)
    UIRoundImageView mImage1;
    @BindView(R2.id.image2)
    UIRoundImageView mImage2;
    @BindView(R2.id.image3)
    UIRoundImageView mImage3;

    public AdImageGroupViewHolder(LayoutInflater mInflater, ViewGroup parent) {
        super(mInflater, parent, R.layout.item_article_ad_image_group);
    }

    @Override
    void bindAd(AdResourceBean<? extends ISohuNativeAd> adData) {
        ISohuNativeAd sohuNativeAd = adData.getAd();
        // Non-picture ads return before any view is set.
        if (!(sohuNativeAd instanceof ISohuNativePicAd)) {
            return;
        }

        picAd = (ISohuNativePicAd) sohuNativeAd;
        //设置数据
        mTitle.setText(picAd.getTitle());

        // Images load only when exactly three URLs are given. Any other count leaves all three
        // unloaded, though the title is still set.
        if (picAd.getImageUrls() != null && picAd.getImageUrls().size() == 3) {
            //图片1
            String url1 = picAd.getImageUrls().get(0);
            loadCroppedImage(context, url1, mImage1);

            //图片2
            String url2 = picAd.getImageUrls().get(1);
            loadCroppedImage(context, url2, mImage2);

            //图片3
            String url3 = picAd.getImageUrls().get(2);
            loadCroppedImage(context, url3, mImage3);
        }

        bindInteractionViews(picAd);
    }

    @Override
    protected void onViewsBound() {
        int screenWidth = DisplayUtil.getScreenWidth();
        int margin = DisplayUtil.dp2px(16 * 2);
        int interval = DisplayUtil.dp2px(4);
        // The integer division happens before the float conversion. With a 1080 px screen, 96 px
        // of margin and a 12 px gap, (1080 - 96 - 12) / 3 gives 324, and a 1081 px screen also
        // gives 324.
        float scaleWidth = (screenWidth - margin - interval) / 3;

        // All three images get the same width and ratio, so they stay the same size.
        ImagerAdapterSizeUtil.resizeByRatio(scaleWidth, IMAGE_GROUP_WIDTH, IMAGE_GROUP_HEIGHT, mImage1);
        ImagerAdapterSizeUtil.resizeByRatio(scaleWidth, IMAGE_GROUP_WIDTH, IMAGE_GROUP_HEIGHT, mImage2);
        ImagerAdapterSizeUtil.resizeByRatio(scaleWidth, IMAGE_GROUP_WIDTH, IMAGE_GROUP_HEIGHT, mImage3);
    }
}
