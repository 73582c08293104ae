/*
 * Shows an article as a big-picture card. bindItem runs the inherited bindWithLine, loads the
 * first picture's big-size URL, then chooses overlay views from the content type and picture
 * count. Type 3 shows the play icon and the first video's duration, plus the divider and notice
 * when isInsertArticle is set. Type 2 with more than one picture shows the count; any other case
 * hides all of them.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.utils.ImageLoader;
import com.sohu.quicknews.commonLib.utils.ImageUrlUtils;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

public class BigPicViewHolder extends BaseArticleItemViewHolder {
    @BindView(R.id.article_img)
    UIRoundImageView articleImg;
    @BindView(R.id.ic_play_img)
    ImageView icPlayImg;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.pic_count)
    TextView picCount;
    @BindView(R.id.horizontal_line)
    UIDivider topDivider;
    /**
     * 插入新闻提示
     */
    @BindView(R.id.tv_insert_read_notice)
    TextView insertReadNotice;

    public BigPicViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_bigpic);
    }

    @Override
    public void adjustCoverSize() {
        // Passes the screen width minus 32dp to adjustSize with the BIG_PIC width and height; for
        // example, a 1080 px screen at 3x density gives 1080 − 96 = 984 px.
        ImageLoader.adjustSize(DisplayUtils.getScreenWidth()-DisplayUtils.dp2px(32.0F),ImageUrlUtils.ImageSize.BIG_PIC_WIDTH, ImageUrlUtils.ImageSize.BIG_PIC_HEIGHT, articleImg);
    }

    @Override
    public void bindItem(ArticleItemBean articleItemBean, int position, boolean isLastArticle) {
        bindWithLine(articleItemBean,isLastArticle);
        // When pics is null or empty no load happens, and articleImg keeps whatever it showed
        // before.
        if(articleItemBean.pics!=null&&articleItemBean.pics.size()>0){
            String imgUrl = ImageUrlUtils.getBigPicUrl(articleItemBean.pics.get(0).url);
            loadImageNoCrop(context, imgUrl, articleImg);
        }
        if(articleItemBean.getContentType()==3){
            picCount.setVisibility(View.GONE);
            icPlayImg.setVisibility(View.VISIBLE);
            playTime.setVisibility(View.VISIBLE);
            // Needs getVideos() to hold at least one item whose first element is a VideoSumBean.
            int duration = ((VideoSumBean) articleItemBean.getVideos().get(0)).getDuration();
            playTime.setText(TimeUtil.formatDuration(duration));
            if (articleItemBean.isInsertArticle == true) {
                topDivider.setVisibility(View.VISIBLE);
                insertReadNotice.setVisibility(View.VISIBLE);
            } else {
                topDivider.setVisibility(View.GONE);
                insertReadNotice.setVisibility(View.GONE);
            }
        }else if(articleItemBean.getContentType()==2 && articleItemBean.picNum>1){
            picCount.setVisibility(View.VISIBLE);
            icPlayImg.setVisibility(View.GONE);
            playTime.setVisibility(View.GONE);
            // Appending an empty string turns picNum into text; a bare int would make setText
            // treat it as a string resource id.
            picCount.setText(articleItemBean.picNum+"");
            topDivider.setVisibility(View.GONE);
            insertReadNotice.setVisibility(View.GONE);
        }else{
            // Every branch sets all five overlay views, so no visibility from an earlier bind
            // carries over; a type 2 item with picNum 1 lands here and shows no count.
            picCount.setVisibility(View.GONE);
            icPlayImg.setVisibility(View.GONE);
            playTime.setVisibility(View.GONE);
            topDivider.setVisibility(View.GONE);
            insertReadNotice.setVisibility(View.GONE);
        }
    }


}
