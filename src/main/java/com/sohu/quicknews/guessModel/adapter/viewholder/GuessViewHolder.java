/*
 * Shows one guess item by inflating item_guess_layout, binding its views through ButterKnife and
 * sizing the image area once from the screen width. setData then fills in the title and cover
 * image. It also picks a betting state by comparing the current time with the item's start,
 * deadline and end times, which are given in seconds. lastImageUrl persists across setData calls
 * on a reused holder, so an unchanged cover is not reloaded. type decides whether a result badge
 * can appear.
 */
package com.sohu.quicknews.guessModel.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.utils.DisplayUtils;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.ImageUtils;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.quicknews.guessModel.bean.GuessArticleBean;
import com.sohu.quicknews.guessModel.widget.GuessStateNewView;

public class GuessViewHolder extends MBaseViewHolder {

    @BindView(R.id.article_title)
    public TextView articleTitle;
    @BindView(R.id.bet_state)
    GuessStateNewView betState;
    @BindView(R.id.bet_pic)
    ImageView header;
    @BindView(R.id.img_container)
    FrameLayout imgContainer;
    @BindView(R.id.iv_bet_result)
    ImageView betResult;

    private Context context;
    /**
     * Holds the raw URL of the last cover loaded into header, or null after a bean with no
     * pictures.
     */
    private String lastImageUrl;
    /**
     * Only the value 3 lets setData show the win, lose or even badge.
     */
    private int type;

    public GuessViewHolder(Context context, ViewGroup parent, int type) {
        super(LayoutInflater.from(context).inflate(R.layout.item_guess_layout, parent, false));
        this.context = context;
        this.type = type;
        // Binding must run before initImageSize, which reads imgContainer and header.
        ButterKnife.bind(this, itemView);
        initImageSize();
    }

    private void initImageSize() {

        // For example, a 1080px-wide screen at density 3 gives 1080 - 96 = 984px of available
        // width.
        float w = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(32.0F));
        // The container and the image get the same sizing call, so both end up with the same
        // height.
        AspectRatioUtil.setHeightByRatio(w, ImageUtils.CoverSize.width, ImageUtils.CoverSize.height, imgContainer);
        AspectRatioUtil.setHeightByRatio(w, ImageUtils.CoverSize.width, ImageUtils.CoverSize.height, header);

    }

    public void setData(GuessArticleBean listBean, int color) {
        // articleTitle is bound as optional and may be null when the layout lacks that id.
        if (articleTitle != null) {
            articleTitle.setText(listBean.title);
            articleTitle.setLineSpacing(0.F,1.2F);
        }

        // Loading happens only for a new first-picture URL. If the URL is unchanged, neither
        // branch runs, and the current image and scale type stay as they are.
        if (listBean.pics != null && listBean.pics.size() > 0 && (TextUtils.isEmpty(lastImageUrl) || !lastImageUrl.equals(listBean.pics.get(0).url))) {
            // Missing or zero dimensions skip the ratio check and avoid dividing by zero. The
            // scale type then keeps whatever it was before.
            if (listBean.pics.get(0).width > 0 && listBean.pics.get(0).height > 0) {
                // For example, an 800x600 image gives 1.33. Against a container ratio of 1.5 the
                // gap of 0.17 keeps CENTER_CROP; against 1.6 the gap of 0.27 switches to
                // FIT_CENTER.
                float imgRatio = (float) listBean.pics.get(0).width / (float) listBean.pics.get(0).height;
                float containerRatio = (float) ImageUtils.CoverSize.width / ImageUtils.CoverSize.height;
                // Fit the whole image when its aspect ratio differs noticeably from the container's
                if (Math.abs(containerRatio - imgRatio) > 0.2f) {
                    header.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    header.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            String url = ImageUtils.formatImageUrl(listBean.pics.get(0).url);
            ImageLoaderUtil.displayUrlDefault(context, url, header);
            // The raw URL is stored rather than the formatted one, because the check above
            // compares raw URLs.
            lastImageUrl = listBean.pics.get(0).url;
        } else if (listBean.pics == null || listBean.pics.size() == 0) {
            header.setImageDrawable(null);
            lastImageUrl = null;
        }
        // The badge is hidden by default so a reused holder does not keep a badge from an earlier
        // item.
        betResult.setVisibility(View.GONE);
        // The times are in seconds; multiplying by 1000L puts them in milliseconds and does the
        // arithmetic in long. The order of checks matters: before start gives state 0, before
        // deadline gives state 1, past end with nonzero status gives state 3, and anything else
        // gives state 2.
        if (TimeUtil.getCurrentTime() < listBean.starttime * 1000L) {
            betState.setState(0, listBean.beanpool, listBean.starttime * 1000L);
        } else if (TimeUtil.getCurrentTime() < listBean.deadlinetime * 1000L) {
            betState.setState(1, listBean.beanpool, listBean.starttime * 1000L);
        } else if (TimeUtil.getCurrentTime() >= listBean.endtime * 1000L && listBean.status != 0) {
            betState.setState(3, listBean.beanpool, listBean.starttime * 1000L);
            // The sign of gainGolds picks the badge: positive, negative or zero each map to a
            // different image.
            if (this.type == 3 && listBean.isjoin == 1 && listBean.userGuessStatus != null) {
                betResult.setVisibility(View.VISIBLE);
                if (listBean.userGuessStatus.gainGolds > 0) {
                    betResult.setImageResource(R.drawable.bet_img_result_1);
                } else if (listBean.userGuessStatus.gainGolds < 0) {
                    betResult.setImageResource(R.drawable.bet_img_result_2);
                } else {
                    betResult.setImageResource(R.drawable.bet_img_result_3);
                }
            }
        } else {
            // This state also covers items past their end time whose status is still 0.
            betState.setState(2, listBean.beanpool, listBean.starttime * 1000L);
        }

    }
}
