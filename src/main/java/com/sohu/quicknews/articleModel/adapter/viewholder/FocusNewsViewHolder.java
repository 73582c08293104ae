/*
 * Shows a "focus news" group in the article feed, built from the entries in item.focusnewsinfo.
 * bindItem fills an optional header title and icon, an item-level flag, and a large top card when
 * the first entry uses template 2. It also fills a column of freshly inflated rows for every other
 * non-template-2 entry and an optional "see more" link. The top card and the rows share one
 * debounced click listener, which forwards the clicked view and the adapter position to
 * mItemListener. Each clicked view carries its entry index in the tag_index tag. commentNumCache
 * persists across binds so each entry index keeps the same displayed count.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.router.strings.CharSequenceUtils;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.OperationItemFlag;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.bean.VideoSumBean;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.AspectRatioUtil;
import com.sohu.quicknews.commonLib.utils.CdnImageUrls;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

import java.util.List;

public class FocusNewsViewHolder extends BaseArticleItemViewHolder {

    private static final String TAG = "FocusNewsViewHolder";
    @BindView(R.id.article_img)
    UIRoundImageView articleImg;
    @BindView(R.id.focus_name)
    TextView focusName;
    @BindView(R.id.focus_top_layout)
    FrameLayout topLayout;
    @BindView(R.id.focus_layouts)
    LinearLayout focusLayouts;
    @BindView(R.id.article_img_layout)
    FrameLayout articleImgLayout;
    @BindView(R.id.shape_black_gradientcolor)
    UIRoundImageView shapeBlackGradientcolor;
    @BindView(R.id.poster_rcmd_kids_bg)
    ImageView posterRcmdKidsBg;
    @BindView(R.id.focus_edge_bottom)
    UIDivider focusEdgeBottom;
    @BindView(R.id.focus_edge_top)
    UIDivider focusEdgeTop;
    @BindView(R.id.see_more)
    RelativeLayout seeMore;
    @BindView(R.id.topic_hint_in_top)
    TextView topicHintInTop;
    @BindView(R.id.title_hint_pic)
    ImageView topicHintPic;
    @BindView(R.id.see_more_content)
    TextView seeMoreContent;
    @BindView(R.id.big_pic_video_time_container)
    LinearLayout bigPicVideoTimeContainer;
    @BindView(R.id.comment_number_video_type)
    TextView commentNumVideoType;
    @BindView(R.id.comment_number_pic_type)
    TextView commentNumPicType;
    @BindView(R.id.top_title_container)
    LinearLayout topTitleContainer;
    /**
     * Maps an entry index to its generated comment count, with -1 as the key for the top card. A
     * stored 0 is treated as "not yet generated" because SparseIntArray.get returns 0 for a
     * missing key.
     */
    private SparseIntArray commentNumCache = new SparseIntArray();
    /**
     * Debounced so rapid repeated taps do not all reach mItemListener. The position comes from
     * getAdapterPosition at click time rather than the position passed when the row was bound.
     */
    private DebouncedClickListener focusItemClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View view) {
            mItemListener.onItemClick(view, getAdapterPosition());
        }
    };

    public FocusNewsViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_article_focusnews);
    }

    @Override
    protected void initViews() {
        // The image height follows the wide-image aspect ratio applied to the screen width minus
        // 32 dp of side space.
        AspectRatioUtil.setHeightByRatio(DensityUtils.getScreenWidth() - DensityUtils.dp2px(32.0f),
                CdnImageUrls.ImageSizes.WIDE_IMAGE_WIDTH, CdnImageUrls.ImageSizes.WIDE_IMAGE_HEIGHT, articleImg);
    }

    private ArticleItemBean currentBean;

    @Override
    public void bindItem(ArticleItemBean item, int position, boolean isLast) {
        currentBean = item;
        // With a null or empty focusnewsinfo, the content views keep the previous binding's state,
        // and only the edge dividers are updated.
        if (item.focusnewsinfo != null && item.focusnewsinfo.size() > 0) {
            bindTitle(item);
            bindTopicHint(item);
            bindTopLayout(item);
            populateFocusItems(item, position);
            bindSeeMore(item);
        }
        // The top edge is hidden on the feed's first row and the bottom edge on its last row.
        if (position == 0) {
            focusEdgeTop.setVisibility(View.GONE);
        } else {
            focusEdgeTop.setVisibility(View.VISIBLE);
        }
        if (isLast) {
            focusEdgeBottom.setVisibility(View.GONE);
        } else {
            focusEdgeBottom.setVisibility(View.VISIBLE);
        }
    }


    private void populateFocusItems(ArticleItemBean item, int position) {
        if (item != null && item.focusnewsinfo != null && item.focusnewsinfo.size() > 0) {
            // Clearing the column first stops rows from piling up when the holder is reused or
            // rebound. Rows are inflated anew on every call.
            focusLayouts.removeAllViews();
            int size = item.focusnewsinfo.size();
            // the first entry is shown in the top layout when it uses the big picture template
            int startIndex = 0;
            // When entry 0 uses template 2, the top card shows it and the rows start at 1. The
            // loop also skips any later template-2 entry, so templates [2, 1, 2, 1] produce rows
            // for indexes 1 and 3 only.
            if (item.focusnewsinfo.get(0).template == 2) {
                startIndex = 1;
            }
            for (int index = startIndex; index < size; index++) {
                if (item.focusnewsinfo.get(index).template != 2) {
                    View itemView = View.inflate(context, R.layout.item_article_focusnew_nopic, null);
                    // The divider is hidden only on the row for the list's final index. That case
                    // arises only when the final entry itself becomes a row.
                    if (index == size - 1) {
                        ((UIDivider) itemView.findViewById(R.id.focus_divider)).setVisibility(View.GONE);
                    } else {
                        ((UIDivider) itemView.findViewById(R.id.focus_divider)).setVisibility(View.VISIBLE);
                    }
                    // Skipped entries make a child's position differ from its entry index, so the
                    // index is kept on the view and read back in the fill pass below.
                    itemView.setTag(R.id.tag_index, index);
                    focusLayouts.addView(itemView);
                }
            }
            int count = focusLayouts.getChildCount();

            // Each child is filled from the entry index it was created for.
            for (int i = 0; i < count; i++) {
                View itemView = focusLayouts.getChildAt(i);
                int index = (Integer) itemView.getTag(R.id.tag_index);
                // Besides the entry index, each row carries the adapter position of the whole
                // group under tag_data.
                itemView.setTag(R.id.tag_data, position);
                itemView.setTag(R.id.tag_index, index);
                TextView focusHead = itemView.findViewById(R.id.focus_item_title);
                focusHead.setText(item.focusnewsinfo.get(index).title);
                focusHead.setLineSpacing(0, 1.2f);
                ImageView coverView = itemView.findViewById(R.id.left_pic_view);
                TextView mediaNameTv = itemView.findViewById(R.id.article_mediaName);
                LinearLayout playTimeContainer = itemView.findViewById(R.id.play_time_container);
                // For contentType 3 the duration of the first video is shown. A null first video
                // leaves the play-time text as the layout defines it.
                if (item.focusnewsinfo.get(index).contentType == 3) {
                    TextView playTimeTv = itemView.findViewById(R.id.play_time);
                    VideoSumBean videoSumBean = item.focusnewsinfo.get(index).getVideos().get(0);
                    if (videoSumBean != null) {
                        playTimeTv.setText(DateUtils.formatDuration(videoSumBean.getDuration()));
                    }
                    playTimeContainer.setVisibility(View.VISIBLE);
                } else {
                    playTimeContainer.setVisibility(View.GONE);
                }
                List<PicBean> pics = item.focusnewsinfo.get(index).pics;
                // The cover loads only when the entry has a non-null first picture. Otherwise the
                // freshly inflated row keeps its layout default.
                if (pics != null && pics.size() > 0) {
                    PicBean picBean = pics.get(0);
                    if (picBean != null) {
                        String url = CdnImageUrls.toDefaultSizeUrl(picBean.url);
                        loadImage(context, url, coverView);
                    }
                }
                mediaNameTv.setText(DensityUtils.ellipsize(item.focusnewsinfo.get(index).mediaName, 7));
                TextView flag = itemView.findViewById(R.id.topic_hint);
                bindFlag(flag, item.focusnewsinfo.get(index).flag);
                TextView commentTv = itemView.findViewById(R.id.comment_number);
                // The count is stored under the entry index, so rebinding the same group shows the
                // same number for the same position.
                String commentStr = generateCommentCount(item.focusnewsinfo.get(index).commentNum, index, false);
                commentTv.setText(commentStr);
                // Entries already seen get the second-level text colour, and unseen ones get the
                // first-level colour.
                if (item.focusnewsinfo.get(index).isSee) {
                    focusHead.setTextColor(SkinResources.getColor(R.color.cl_text_level2));
                } else {
                    focusHead.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                }
                itemView.setOnClickListener(focusItemClickListener);
            }

        }
    }

    /**
     * This overload rebuilds only the row column. It leaves the header, top card, see-more link
     * and edge dividers as they are.
     */
    @Override
    public void bindItem(ArticleItemBean item, int position) {
        populateFocusItems(item, position);
    }

    /**
     * The first request for an index computes (count + 11 + r1) * (990 + 10·r2 + r3) with random r
     * values in [0, 1) and caches the result. For count 5 that falls between 16 * 990 = 15840 and
     * 17 * 1001 = 17017. Later requests return the cached value. If the product truncates to 0, it
     * is regenerated on the next call.
     */
    private String generateCommentCount(int count, int index, boolean isbigPic) {
        int cmtNum = 0;
        if (commentNumCache.get(index) == 0) {
            cmtNum = (int) ((count + 11 + Math.random()) * (Math.random() * 10 + 990 + Math.random()));
            commentNumCache.put(index, cmtNum);
        } else {
            cmtNum = commentNumCache.get(index);
        }
        String cmtStr = "";
        // The top card appends the onlookers string and list rows append the discuss string. Both
        // come from application resources.
        if (isbigPic) {
            cmtStr = cmtNum + MApplication.appContext.getString(R.string.user_in_onlookers);
        } else {
            cmtStr = cmtNum + MApplication.appContext.getString(R.string.discuss);
        }
        return cmtStr;
    }

    /**
     * The top card is shown only for a non-null first entry with template 2, and it is hidden in
     * every other case. Its image, rounded corners, comment count, title and kids background are
     * set only in the shown case.
     */
    private void bindTopLayout(ArticleItemBean item) {
        ArticleItemBean articleItemBean = item.focusnewsinfo.get(0);
        if (articleItemBean == null) {
            topLayout.setVisibility(View.GONE);
            return;
        }
        if (articleItemBean.getTemplate() == 2) {
            topLayout.setVisibility(View.VISIBLE);
            topLayout.setOnClickListener(focusItemClickListener);
            topLayout.setTag(R.id.tag_index, 0);
            String url = CdnImageUrls.toDefaultSizeUrl(articleItemBean.pics.get(0).url);
            loadImage(context, url, articleImg);
            articleImg.setRadius(4.0f);
            articleImg.setRoundModel(8);
            shapeBlackGradientcolor.setRadius(4.0f);
            shapeBlackGradientcolor.setRoundModel(4);
            // Key -1 keeps the top card's cached count separate from every row index, since row
            // indexes are never negative.
            String comment = generateCommentCount(articleItemBean.commentNum, -1, true);
            // Video entries show the duration and send the count to the video-type comment view,
            // hiding the picture-type one. Other entries hide the duration and use the
            // picture-type comment view instead.
            if (articleItemBean.contentType == 3) {
                TextView playTimeTv = bigPicVideoTimeContainer.findViewById(R.id.play_time);
                VideoSumBean videoSumBean = articleItemBean.getVideos().get(0);
                if (videoSumBean != null) {
                    playTimeTv.setText(DateUtils.formatDuration(videoSumBean.getDuration()));
                }
                bigPicVideoTimeContainer.setVisibility(View.VISIBLE);
                commentNumPicType.setVisibility(View.GONE);
                commentNumVideoType.setText(comment);
            } else {
                bigPicVideoTimeContainer.setVisibility(View.GONE);
                commentNumPicType.setVisibility(View.VISIBLE);
                commentNumPicType.setText(comment);
            }
            // articleTitle is not declared here, so it comes from the base holder.
            articleTitle.setText(articleItemBean.title);
            articleTitle.setLineSpacing(0, 1.2f);
            // The kids background appears only when a user is logged in and that user has the grow
            // plan turned on.
            if (UserInfoManager.isLoggedIn() && UserInfoManager.getCurrentUser().isOpenGrowPlan()) {
                posterRcmdKidsBg.setVisibility(View.VISIBLE);
            } else {
                posterRcmdKidsBg.setVisibility(View.GONE);
            }
        } else {
            topLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The item-level flag is hidden when it is absent or has empty text. Otherwise white text is
     * drawn on a rounded fill of the flag's colour.
     */
    private void bindTopicHint(ArticleItemBean item) {
        OperationItemFlag operationItemFlag = item.getFlag();
        if (operationItemFlag == null || CharSequenceUtils.isEmpty(operationItemFlag.text)) {
            topicHintInTop.setVisibility(View.GONE);
            return;
        }
        topicHintInTop.setVisibility(View.VISIBLE);
        topicHintInTop.setText(operationItemFlag.text);
        topicHintInTop.setTextColor(SkinResources.getColor(R.color.cl_white1));
        topicHintInTop.setBackground(createColorDrawable(operationItemFlag.fillBgColor));
    }

    /**
     * The badge is a transparent rounded box with an optional 0.5 dp stroke in borderColor. The
     * text colour changes only when fontColor is given, and otherwise stays as the view already
     * has it.
     */
    private void bindFlag(TextView flag, OperationItemFlag operationItemFlag) {
        if (operationItemFlag == null || CharSequenceUtils.isEmpty(operationItemFlag.text)) {
            flag.setVisibility(View.GONE);
        } else {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(DensityUtils.dp2px(3.0f));
            gd.setColor(SkinResources.getColor(R.color.transparent));
            if (!CharSequenceUtils.isEmpty(operationItemFlag.borderColor)) {
                gd.setStroke(DensityUtils.dp2px(0.5f), Color.parseColor(operationItemFlag.borderColor));
            }
            if (!CharSequenceUtils.isEmpty(operationItemFlag.fontColor)) {
                flag.setTextColor(Color.parseColor(operationItemFlag.fontColor));
            }
            flag.setBackgroundDrawable(gd);
            flag.setText(operationItemFlag.text);
            flag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
     * exception reaches the caller.
     */
    private GradientDrawable createColorDrawable(String colorString) {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtils.dp2px(3.0f));
        gd.setColor(Color.parseColor(colorString));
        return gd;
    }

    /**
     * An empty group title hides the whole header. The icon loads only when the first picture has
     * a non-empty URL, and otherwise topicHintPic keeps its previous image.
     */
    private void bindTitle(ArticleItemBean item) {
        if (CharSequenceUtils.isEmpty(item.title)) {
            topTitleContainer.setVisibility(View.GONE);
            return;
        }
        topTitleContainer.setVisibility(View.VISIBLE);
        focusName.setText(item.title);
        if (item.pics != null && !item.pics.isEmpty() && item.pics.get(0) != null && !CharSequenceUtils.isEmpty(item.pics.get(0).url)) {
            String url = CdnImageUrls.toDefaultSizeUrl(item.pics.get(0).url);
            loadImage(context, url, topicHintPic);
        }
    }

    /**
     * A non-empty link description shows the see-more bar. A tap opens the link action through
     * UriRouter and reports it with element code 23. An empty description hides the bar.
     */
    private void bindSeeMore(ArticleItemBean item) {
        if (!CharSequenceUtils.isEmpty(item.getLinkDesc())) {
            seeMoreContent.setText(item.getLinkDesc());
            SingleClickHelper.click(seeMore, new SingleClickHelper.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UriRouter.openUri(context, item.getLinkAction());
                    ReportUtil.getInstance().reportDyncElement(23,
                            item.getLinkAction(), null, new String[0]);
                }
            });
            seeMore.setVisibility(View.VISIBLE);
        } else {
            seeMore.setVisibility(View.GONE);
        }
    }
}
