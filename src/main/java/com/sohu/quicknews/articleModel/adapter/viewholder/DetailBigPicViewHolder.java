/*
 * Row that shows an article with one large picture. bindData first fills the shared fields through
 * the inherited bindCommonData. It then turns the first picture's URL into a big-picture URL with
 * ImageUrlUtil and loads it into articleImg.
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
 * 展示文章详情 单图大图模式
 */
public class DetailBigPicViewHolder extends BaseArticleItemViewHolder {
    @BindView(R.id.article_img)
    ImageView articleImg;


    public DetailBigPicViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_articledetail_bigpic);
    }

    @Override
    public void bindData(final ArticleItemBean bean) {
        bindCommonData(bean);

        // With a null or empty pics list no image is loaded. Only the first picture is used, even
        // when more exist.
        if (bean.pics != null && bean.pics.size() > 0) {
            String url = ImageUrlUtil.getBigPicUrl(bean.pics.get(0).url);
            ImageLoadController.displayImage(mContext, url, articleImg);
        }
    }

    /**
     * Left empty, so this row keeps its layout height.
     */
    @Override
    public void adjustHeight() {
    }

}
