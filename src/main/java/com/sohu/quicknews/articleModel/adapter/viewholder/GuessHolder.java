/*
 * Renders a feed item that carries guessinfo. initViews inflates the guess_item_a stub and gives
 * the picture and the finish layout a height matched to a fixed ratio. bindItem fills the picture
 * and then picks one of four states for guessStateNewView by comparing the current server time
 * with the item's start, deadline and end times. It ends by writing the consumption message and
 * the two option labels. Each visibility, text and style that one state changes is set again by
 * the other states, so a recycled row never keeps the look of the previous item.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.quicknews.commonLib.utils.CdnImageUrls;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;
import com.sohu.quicknews.guessModel.bean.TopicOption;
import com.sohu.quicknews.guessModel.widget.GuessStateNewView;
import com.sohu.quicknews.guessModel.widget.GuessStateView;

import java.util.List;

public class GuessHolder extends BaseArticleItemViewHolder {

    GuessStateView guessStateView;
    GuessStateNewView guessStateNewView;
    ImageView betPic;
    ImageView betPicMask;
    RelativeLayout betFinishLayout;
    TextView leftGuessTv;
    TextView rightGuessTv;
    TextView consumeMessageTv;
    TextView betFinishTitle;

    public GuessHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_guess);
    }

    @Override
    protected void initViews() {

        // The stub is inflated once per holder, and every lookup below searches the inflated view
        // rather than itemView.
        View view = ((ViewStub)itemView.findViewById(R.id.guess_item_a)).inflate();

        leftGuessTv = view.findViewById(R.id.left_guess_tv);
        rightGuessTv = view.findViewById(R.id.right_guess_tv);
        consumeMessageTv = view.findViewById(R.id.consume_message_tv);

        guessStateNewView = view.findViewById(R.id.bet_state_new);
        betPic = view.findViewById(R.id.bet_pic);
        betPicMask = view.findViewById(R.id.bet_pic_mask);

        betFinishLayout = view.findViewById(R.id.bet_finish_layout);
        betFinishTitle = view.findViewById(R.id.bet_finish_title);

        articleTitle = view.findViewById(R.id.article_title);

        // The usable width is the screen width minus 30dp. For example, a 1080px screen at density
        // 3 gives 1080 − 90 = 990px, and both views below get the height that the square
        // width/height ratio calls for at that width.
        float guessWidth = DensityUtils.getScreenWidth() - DensityUtils.dpToPx(30.0F);


        AspectRatioUtil.setHeightByRatio(guessWidth, CdnImageUrls.ImageSizes.SQUARE_WIDTH, CdnImageUrls.ImageSizes.SQUARE_HEIGHT,
                betPic
        );

        // The finish layout is sized exactly like the picture.
        AspectRatioUtil.setHeightByRatio(guessWidth, CdnImageUrls.ImageSizes.SQUARE_WIDTH, CdnImageUrls.ImageSizes.SQUARE_HEIGHT,
                betFinishLayout
        );
    }

    @Override
    public void bindItem(ArticleItemBean itemBean, int position, boolean useCache) {
        // The base two-argument binding runs first, and position is not used past this call.
        bindItem(itemBean, useCache);

        if (itemBean.pics != null && itemBean.pics.size() > 0) {

            float width = itemBean.pics.get(0).width;
            float height = itemBean.pics.get(0).height;

            // The scale type changes only when both sizes are positive; otherwise the type set by
            // an earlier bind stays.
            if (width > 0 && height > 0) {

                float specifiedRatio = (float) CdnImageUrls.ImageSizes.SQUARE_WIDTH / CdnImageUrls.ImageSizes.SQUARE_HEIGHT;

                float imageRatio = width / height;

                // With a target ratio of 1.0, for example, a 1200×900 picture (1.33) is 0.33 away
                // and is fit-centred, while a 1000×900 picture (1.11) is centre-cropped.
                if ((Math.abs(specifiedRatio - imageRatio) > 0.2f))
                {
                    betPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }else
                {
                    betPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            // The image loads whether or not the ratio check ran.
            String imageUrl = CdnImageUrls.toFitUrl(itemBean.pics.get(0).url);
            loadImage(context, imageUrl, betPic);
        }

        GuessArticleBean guessArticleBean = itemBean.guessinfo;

        // The times are in seconds and are scaled to milliseconds to match server time. The
        // branches are tested in order, so each later branch also means that every earlier test
        // failed. If starttime is an int, the long literal keeps the product from overflowing.
        if(DateUtils.getCurrentServerTime() < (guessArticleBean.starttime * 1000L))
        {
            betPicMask.setVisibility(View.VISIBLE);
            // The not-started state passes 0L for the pool; the other states pass beanpool, and
            // all states pass the start time.
            guessStateNewView.setState(0,
                    0L,
                    guessArticleBean.starttime * 1000L
            );

            betFinishLayout.setVisibility(View.GONE);
        } else if(DateUtils.getCurrentServerTime() < (guessArticleBean.deadlinetime * 1000L)) {
            betPicMask.setVisibility(View.VISIBLE);
            guessStateNewView.setState(1,
                    guessArticleBean.beanpool,
                    guessArticleBean.starttime * 1000L
            );

            betFinishLayout.setVisibility(View.GONE);
        } else if(DateUtils.getCurrentServerTime() >= (guessArticleBean.endtime * 1000L) && guessArticleBean.status != 0) {

            //已开奖
            betPicMask.setVisibility(View.GONE);
            // This branch is reached only after the deadline, once server time is at or past
            // endtime and status is non-zero.
            guessStateNewView.setState(3,
                    guessArticleBean.beanpool,
                    guessArticleBean.starttime * 1000L
            );

            betFinishLayout.setVisibility(View.VISIBLE);
            // Clearing the background undoes the resource that the pending branch sets, because
            // this holder may have shown a pending item before.
            betFinishTitle.setBackgroundDrawable(null);
            betFinishTitle.setTextColor(SkinResources.getColor(R.color.cl_white1));
            betFinishTitle.setText("已揭晓");
        } else {

            //待开奖
            betPicMask.setVisibility(View.GONE);
            // This branch covers the time after the deadline but before endtime, and also the time
            // past endtime while status is still 0.
            guessStateNewView.setState(2,
                    guessArticleBean.beanpool,
                    guessArticleBean.starttime * 1000L
            );

            betFinishLayout.setVisibility(View.VISIBLE);
            betFinishTitle.setBackgroundResource(R.drawable.bet_bg_1);
            betFinishTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
            betFinishTitle.setText("待揭晓");
        }

        // 竞猜消费金额
        if (consumeMessageTv != null) {
            consumeMessageTv.setText(guessArticleBean.consumeMessage);
        }

        // findViewById returns null when the inflated layout lacks an id, so these labels are
        // checked before use.
        if (leftGuessTv != null && rightGuessTv != null) {
            List<TopicOption> topicOptions = guessArticleBean.topicOptions;
            // The labels are set only when there are exactly two options; a null entry leaves its
            // own label untouched.
            if (topicOptions != null && topicOptions.size() == 2) {
                if (topicOptions.get(0) != null) {
                    leftGuessTv.setText(topicOptions.get(0).optionContent);
                }
                if (topicOptions.get(1) != null) {
                    rightGuessTv.setText(topicOptions.get(1).optionContent);
                }
            }
        }
    }

    @Override
    public void bindItem(ArticleItemBean itemBean, int position) {
        // Callers that pass no cache flag get useCache false.
        bindItem(itemBean, position, false);
    }
}
