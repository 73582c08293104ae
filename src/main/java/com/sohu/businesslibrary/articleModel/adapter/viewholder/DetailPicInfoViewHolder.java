/*
 * Picture item holder for article detail pages that sizes its image from the screen width, hides
 * the time, dislike and pin views and always hides the divider.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.CloudPictureUtil;
import com.sohu.businesslibrary.commonLib.utils.ImagerAdapterSizeUtil;
import com.sohu.commonLib.utils.DisplayUtil;

public class DetailPicInfoViewHolder extends PicInfoViewHolder {

    public DetailPicInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    public void onViewsBound() {
        //左右各16dp，图片间隙共4dp，三图均分后再乘以0.9
        float allWidth = (DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(32.0F) - DisplayUtil.dp2px(4.0F)) * 0.9f / 3f;
        // With a 1080 px screen where dp2px gives 96 and 12, (1080 - 96 - 12) * 0.9 / 3 = 291.6,
        // so the width becomes 291; a non-positive result keeps the layout's width.
        if (allWidth > 0) {
            articleImg.getLayoutParams().width = (int) allWidth;
        }
        // Passes the computed width and the medium cloud-picture size to adjustImageSize for the
        // image.
        ImagerAdapterSizeUtil.adjustImageSize(allWidth, CloudPictureUtil.CloudPicture.mediumWidth,
                CloudPictureUtil.CloudPicture.mediumHeight, articleImg);
    }

    @Override
    public void bindItem(ResourceBean item, int position, boolean hideDivider) {
        // Each view is hidden and its field nulled, so later null-checked code leaves it alone;
        // the hideDivider argument is replaced by true.
        if (articleTime != null) {
            articleTime.setVisibility(View.GONE);
            articleTime = null;
        }
        if (articleDislike != null) {
            articleDislike.setVisibility(View.INVISIBLE);
            articleDislike = null;
        }
        if (articleTop != null) {
            articleTop.setVisibility(View.GONE);
            articleTop = null;
        }
        super.bindItem(item, position, true);
    }
}
