/*
 * Shows a large-picture ad item in the article list. The constructor inflates item_article_ad_big
 * pic layout, initViews gives the image a fixed size from the screen width, and bindItem fills the
 * image and media name from an ad bean. The media name view and the context come from
 * AdBaseViewHolder.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdItemBean;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdBigPicViewHolder extends AdBaseViewHolder {
    private static final String tag = "jdoe";
    @BindView(R.id.article_img)
    UIRoundImageView articleImg;


    public AdBigPicViewHolder(LayoutInflater inflater, ViewGroup container) {
        super(inflater, container, R.layout.item_article_ad_bigpic);
    }


    @Override
    protected void initViews() {
        // The image spans the screen width less 32dp. For example, if 32dp converts to 96px on a
        // 1080px-wide screen, the width is 984px.
        int width = DensityUtils.getScreenWidth() - DensityUtils.dip2px(32.0F);
        // The height is set from this width using a 2 to 1 ratio. The size is fixed once here, not
        // per item.
        AspectRatioUtil.setHeightByRatio(width, 2, 1, articleImg);
    }

    @Override
    public void bindItem(ArticleItemBean articleItemBean, int position, boolean idscan) {
        // The base class binds its shared views first, and the code below then fills only the
        // picture and media name.
        super.bindItem(articleItemBean, position, idscan);
        // AdItemBean is tested first, so beans of that type take this branch. Other
        // AbstractAdItemBean types take the next branch. Any other bean leaves the image and media
        // name untouched.
        if (articleItemBean instanceof AdItemBean) {
            AdItemBean adItemBean = (AdItemBean) articleItemBean;
            // Only the first picture is shown. A null or empty list loads nothing into articleImg.
            if (adItemBean.getPics() != null && adItemBean.getPics().size() > 0) {
                loadImageCropped(context, adItemBean.getPics().get(0).url, articleImg);
            }

            String medianame = articleItemBean.getMediaName();
            // Both visibility states are set because list rows are reused, so a hidden name must
            // be shown again when the next item has one.
            if (!TextUtils.isEmpty(medianame)) {
                articleMediaName.setVisibility(View.VISIBLE);
                articleMediaName.setText(medianame);
            } else {
                articleMediaName.setVisibility(View.GONE);
            }
        } else if (articleItemBean instanceof AbstractAdItemBean) {
            AbstractAdItemBean adItemBean = (AbstractAdItemBean) articleItemBean;
            if (adItemBean.getPics() != null && adItemBean.getPics().size() > 0) {
                loadImageCropped(context, adItemBean.getPics().get(0).url, articleImg);
            }

            String medianame = articleItemBean.getMediaName();
            if (!TextUtils.isEmpty(medianame)) {
                articleMediaName.setVisibility(View.VISIBLE);
                articleMediaName.setText(medianame);
            } else {
                articleMediaName.setVisibility(View.GONE);
            }
        }


    }

}
