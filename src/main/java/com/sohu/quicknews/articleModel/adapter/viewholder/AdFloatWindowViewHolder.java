/*
 * Shows an ad whose picture sits in a FloatWindowImageView that shifts as the row moves. initViews
 * sizes both images from the screen width. bindItem sets the media name and loads the first
 * picture into the float view. After a delay, it passes a title-dependent offset, the row's top
 * and the list height, which is read from ArticleChannelFragment's static mRecyclerViewHeight.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.FloatWindowImageView;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.fragment.ArticleChannelFragment;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdFloatWindowViewHolder extends AdBaseViewHolder {
    private static final String tag = "AdFloatWindowViewHolder";
    @BindView(R.id.article_img)
    UIRoundImageView articleImg;
    @BindView(R.id.float_window_img)
    FloatWindowImageView floatWindowImg;

    public AdFloatWindowViewHolder(LayoutInflater inflater, ViewGroup container) {
        super(inflater, container, R.layout.item_article_ad_floatwindow);
    }


    @Override
    protected void initViews() {
        // The width is the screen width less 32dp, and both images get the same 2 to 1 sizing.
        int width = DensityUtils.getScreenWidth() - DensityUtils.dip2px(32.0F);
        AspectRatioUtil.setHeightByRatio(width, 2, 1, articleImg);
        AspectRatioUtil.setHeightByRatio(width, 2, 1, floatWindowImg);
    }

    @Override
    public void bindItem(ArticleItemBean articleItemBean, int position, boolean idscan) {
        super.bindItem(articleItemBean, position, idscan);
        // Only AbstractAdItemBean items are filled, and other beans keep only the base binding.
        // articleImg is sized but is given no picture here.
        if (articleItemBean instanceof AbstractAdItemBean) {
            AbstractAdItemBean adItemBean = (AbstractAdItemBean) articleItemBean;
            String medianame = articleItemBean.getMediaName();
            if (!TextUtils.isEmpty(medianame)) {
                articleMediaName.setVisibility(View.VISIBLE);
                articleMediaName.setText(medianame);
            } else {
                articleMediaName.setVisibility(View.GONE);
            }

            // With a null or empty pics list, nothing is loaded and no offset is computed.
            if (adItemBean.getPics() != null && adItemBean.getPics().size() > 0) {
                PicBean picBean = adItemBean.getPics().get(0);
                // Loads the picture with R.color.LGray2 as the placeholder. The listener adds
                // positioning once the image is ready.
                ImageLoaderUtil.displayImageWithListener(context, picBean.url, floatWindowImg, R.color.LGray2, new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target<Drawable> target, boolean b) {
                        // Returning false lets Glide handle the failure on the target as usual.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        floatWindowImg.setImageDrawable(drawable);
                        // Waits 500 ms before reading the title's line count. A TextView reports
                        // zero lines until it has been laid out.
                        floatWindowImg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int lineCount = articleTitle.getLineCount();
                                int offsety;
                                // One title line gives 35dp and two lines give 50dp. Any other
                                // count, including 0 before layout or 3 or more, gives 20dp.
                                if (lineCount == 1) {
                                    offsety = DensityUtils.dip2px(35.0F);
                                } else if (lineCount == 2) {
                                    offsety = DensityUtils.dip2px(50.0F);
                                } else {
                                    offsety = DensityUtils.dip2px(20.0F);
                                }
                                floatWindowImg.setOFFSETY(offsety);
                                // Uses the row's current top within the list and the shared static
                                // list height. Both are read when the Runnable runs, not when
                                // bindItem is called.
                                floatWindowImg.setTranslate(itemView.getTop(), ArticleChannelFragment.mRecyclerViewHeight);
                            }
                        }, 500);
                        // Returning false also lets Glide deliver the drawable to the target, in
                        // addition to the setImageDrawable call above.
                        return false;
                    }
                });
            }

        }


    }

}
