/*
 * Row that shows an article with up to three pictures side by side. bindData fills the shared
 * fields through the inherited bindCommonData, then passes each of the first three picture URLs to
 * loadImage with its own ImageView. loadImage converts the URL with ImageUrlUtil.getGroupPicUrl
 * before loading it.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.sohu.commonLib.utils.imageloadutil.ImageLoadController;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.utils.ImageUrlUtil;

/**
 * 展示文章详情 三图 组合模式
 */
public class DetailPicGroupViewHolder extends BaseArticleItemViewHolder {
    @BindView(R.id.article_img1)
    ImageView articleImg1;
    @BindView(R.id.article_img2)
    ImageView articleImg2;
    @BindView(R.id.article_img3)
    ImageView articleImg3;

    public DetailPicGroupViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_articledetail_picgroup);
    }

    /**
     * Uses the holder's mContext for the image loader.
     */
    private void loadImage(String url, ImageView imageView){
        String tempPicUrl = ImageUrlUtil.getGroupPicUrl(url);
        ImageLoadController.displayImage(mContext, tempPicUrl, imageView);
    }

    @Override
    public void bindData(final ArticleItemBean bean) {
        bindCommonData(bean);

        // size图片1
        if(bean.pics.size() > 0 && bean.pics.get(0) != null){
            // Each slot is loaded only when the list is long enough and that entry is not null.
            // With two pictures, articleImg1 and articleImg2 are loaded and articleImg3 is left
            // unchanged.
            loadImage(bean.pics.get(0).url, articleImg1);
        }

        // size图片2
        if(bean.pics.size() > 1 && bean.pics.get(1) != null){
            loadImage(bean.pics.get(1).url, articleImg2);
        }

        // size图片3
        if(bean.pics.size() > 2 && bean.pics.get(2) != null){
            loadImage(bean.pics.get(2).url, articleImg3);
        }
    }

    @Override
    public void adjustHeight() {
    }

}
