/*
 * Shows a picture item in a detail page. initView sizes the image to a third of 90 percent of the
 * usable screen width. setData hides the time, dislike and top label and then binds through the
 * parent class, always as the last item.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.quicknews.commonLib.utils.CloudPictureUtil;
import com.sohu.quicknews.commonLib.utils.ImagerAdapterSizeUtil;

public class DetailPicInfoViewHolder extends PicInfoViewHolder {

    public DetailPicInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    public void initView() {
        // For a 1080 px screen whose two insets convert to 96 and 12 px, width is (1080 - 96 - 12)
        // * 0.9 / 3 = 291.6, set as 291. A width of 0 or less leaves the layout width unchanged.
        float width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(32) - DisplayUtil.dip2px(4)) * (0.9f) / 3;
        if (width > 0) {
            articleImg.getLayoutParams().width = (int) width;
        }
        ImagerAdapterSizeUtil.adapterSize(width, CloudPictureUtil.CloudPicture.PICINFO_Item_ImageWidth,
                CloudPictureUtil.CloudPicture.PICINFO_Item_ImageHigh, articleImg);
    }

    @Override
    public void setData(ResourceBean bean, int pos, boolean isLast) {
        if (articleTime != null) {
            articleTime.setVisibility(View.GONE);
            // Nulling the fields after hiding them makes later null-checked code, such as
            // BottomLayoutViewHolderX.setBaseData, skip them. They then stay hidden on rebinds
            // instead of being reset, and the dislike icon stays INVISIBLE and keeps its space.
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
        // isLast is forced to true whatever the caller passed.
        super.setData(bean, pos, true);
    }
}
