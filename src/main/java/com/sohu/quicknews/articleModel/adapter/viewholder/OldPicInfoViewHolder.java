/*
 * Card holder that shows an article title beside a thumbnail, with either a video duration badge
 * or a picture count depending on the content type. The inflater constructor builds a
 * QPicInfoTemplate as the item view. bindItem sets the HTML-stripped title on it, runs the base
 * two-argument bind, loads the first picture through its large CDN URL, and then chooses which
 * badge to show.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.widget.QPicInfoTemplate;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.quicknews.commonLib.utils.CdnImageUrls;
import com.sohu.uilib.widget.UIRoundImageView;

public class OldPicInfoViewHolder extends BaseArticleItemViewHolder {
    private static final int TYPE_PIC = 0;
    private static final int TYPE_VIDEO = 1;
    @BindView(R.id.play_time)
    TextView playTime;
    @BindView(R.id.article_img)
    UIRoundImageView articleImg;
    @BindView(R.id.ll_icon_container)
    LinearLayout llContainer;
    @BindView(R.id.article_left)
    RelativeLayout mArticleLeft;
    @BindView(R.id.pic_count)
    TextView picCount;

    private int lastPosition = -1;
    private boolean visible = true;

    private io.reactivex.disposables.Disposable disposable;

    public OldPicInfoViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public OldPicInfoViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.getContext(), new QPicInfoTemplate(inflater.getContext()));
    }

    @Override
    public void initViews() {
        // Thumbnail width is a third of (screen width minus 36dp): at density 3 on a 1080px
        // screen, (1080 - 96 - 12) / 3 = 324px. The width is skipped when the result is not
        // positive, but the height is still set from the CARD_WIDTH to CARD_HEIGHT ratio.
        float needWidth=(DensityUtils.getScreenWidth()- DensityUtils.dp2px(32)- DensityUtils.dp2px(4))/3;
        if(needWidth>0){
            articleImg.getLayoutParams().width=(int)needWidth;
        }
        AspectRatioUtil.setHeightByRatio(needWidth, CdnImageUrls.ImageSizes.CARD_WIDTH,CdnImageUrls.ImageSizes.CARD_HEIGHT, articleImg);
    }

    @Override
    public void bindItem(ArticleItemBean item, int position, boolean payload) {
        // The title goes to the template only when the item view is one. Html.fromHtml drops
        // markup and decodes entities, so "A &amp; <b>B</b>" shows as "A & B".
        if (itemView instanceof QPicInfoTemplate) {
            String text = Html.fromHtml(item.getTitle()).toString();
            ((QPicInfoTemplate) itemView).setText(text);
        }
        bindItem(item, payload);
        // Only the first picture is loaded, as the large variant of its CDN URL; with no pictures
        // no load is started.
        if (item.getPics() != null && item.getPics().size() > 0) {
            String path = CdnImageUrls.toLargeUrl(item.getPics().get(0).url);
            loadImage(context, path, articleImg);
        }
        if (item.getContentType() == 3) {//视频
            llContainer.setVisibility(View.VISIBLE);
            picCount.setVisibility(View.GONE);
            item.getVideos();
            if (item.getVideos() != null && item.getVideos().size() > 0) {
                // The duration comes from the first video only and is shown as text formatted by
                // DateUtils.formatDuration.
                int duration = item.getVideos().get(0).getDuration();
                playTime.setText(DateUtils.formatDuration(duration));
                playTime.setVisibility(View.VISIBLE);
            }
        } else if (item.getContentType() == 2) {//图集
            // A gallery with more than one picture shows the count as plain text, so 5 pictures
            // show "5". Every non-video branch hides the video badge container.
            if (item.getPicNum() > 1) {
                llContainer.setVisibility(View.INVISIBLE);
                picCount.setVisibility(View.VISIBLE);
                picCount.setText("" + item.getPicNum());
            } else {//只有一张图,则按照单个图处理
                picCount.setVisibility(View.GONE);
                llContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            picCount.setVisibility(View.GONE);
            llContainer.setVisibility(View.INVISIBLE);
        }
    }
}
