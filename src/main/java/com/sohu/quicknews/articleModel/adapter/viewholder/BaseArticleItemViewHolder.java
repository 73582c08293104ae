/*
 * Binds one feed article to a list row: each constructor gets the row view, binds the optional
 * child views and then calls the subclass's initViews, and bindItemWithFlags copies an
 * ArticleItemBean into whichever of those views the layout contains. Any view field can be null
 * because subclasses use different layouts, so each step checks its view first. The operation
 * label area is chosen by the item's flag type: a filled badge in front of the title, a bordered
 * text tag, or an icon with optional text. bindOperationOnly hides all of those parts when no
 * label applies, and images go through loadImage, which adds grayscale when the all-gray switch
 * reports initialized.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.Transformation;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.imageloadutil.GrayscaleTransformation;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.OperationItemFlag;
import com.sohu.quicknews.commonLib.switchproxy.AllGraySwitchProxy;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIDivider;

/**
 * 列表子ViewHolder接口
 */
public abstract class BaseArticleItemViewHolder extends MBaseViewHolder {
    /**
     * Every bound view is optional: when the inflated layout has no view with the id, the field
     * stays null, which is why each use below is null-checked.
     */
    @Nullable
    @BindView(R.id.article_title)
    public ScaleTextView articleTitle;
    @Nullable
    @BindView(R.id.article_mediaName)
    TextView articleMediaName;
    @Nullable
    @BindView(R.id.article_time)
    public TextView articleTime;
    @Nullable
    @BindView(R.id.article_mediaImage)
    ImageView articleMediaImage;
    @Nullable
    @BindView(R.id.article_commentNum)
    TextView articleCommentNum;
    @Nullable
    @BindView(R.id.article_dislike)
    public ImageView articleDislike;

    @Nullable
    @BindView(R.id.article_commentImg)
    ImageView articleCommentImg;

    @Nullable
    @BindView(R.id.empty_view)
    View emptyView;

    @Nullable
    @BindView(R.id.btm_divider)
    UIDivider btmLine;

    @Nullable
    @BindView(R.id.article_top)
    public TextView articleTop;

    @Nullable
    @BindView(R.id.tv_operation_head_title)
    public ScaleTextView operationHeadTitle;

    @Nullable
    @BindView(R.id.tv_operation_bottom_img)
    public ImageView operationBottomImg;

    @Nullable
    @BindView(R.id.iv_operation_bottom_title)
    public TextView operationBottomTitle;

    @Nullable
    @BindView(R.id.iv_operation_bottom_imge_title)
    public TextView operationBottomImgeTitle;

    @Nullable
    @BindView(R.id.v_operation_interval)
    public View vOperationInterval;

    @Nullable
    @BindView(R.id.article_read)
    public TextView tvArticleRead;

    /**
     * Set by both constructors before initViews runs, then used for image loading.
     */
    protected Context context;
    /**
     * Holds the item last passed to bindItemWithFlags, replaced on every bind.
     */
    protected ArticleItemBean articleItem;

    protected ChannelBean channel;

    public String sourceTag;

    /**
     * Inflates without attaching to parent so the list can attach the row later; binding happens
     * before initViews so subclasses already see their views there.
     */
    public BaseArticleItemViewHolder(LayoutInflater inflater,
                                     ViewGroup parent, @LayoutRes int layoutId) {
        super(inflater.inflate(layoutId, parent, false));
        ButterKnife.bind(this, itemView);
        this.context = inflater.getContext();
        initViews();
    }

    /**
     * Same order as the inflating constructor, but for a row view built by the caller.
     */
    public BaseArticleItemViewHolder(Context context, View view) {
        super(view);
        ButterKnife.bind(this, itemView);
        this.context = context;
        initViews();
    }

    /**
     * 初始化view的id
     */
    protected abstract void initViews();

    /**
     * Subclasses define how position and the last-row flag affect their own binding.
     */
    public abstract void bindItem(ArticleItemBean articleItem, int position, boolean isLastOne);

    /**
     * Passes updateLine false, so the bottom divider keeps whatever visibility it had.
     */
    public void bindItem(ArticleItemBean articleItem) {
        bindItemWithFlags(articleItem, false, false);
    }


    /**
     * Passes updateLine true, so the bottom divider visibility is updated.
     */
    public void bindItem(ArticleItemBean articleItem, boolean isLastOne) {
        bindItemWithFlags(articleItem, isLastOne, true);
    }

    /**
     * Fills the row in a fixed order: media name, title, comment count, time, media icon, dislike
     * button, top tag, operation label, then divider. articleItem must not be null; views absent
     * from the layout are skipped.
     */
    public void bindItemWithFlags(ArticleItemBean articleItem, boolean isLastOne, boolean updateLine) {
        this.articleItem = articleItem;
        if (articleMediaName != null) {
            // Content type -100 or a null media name leave the view's existing text as it is;
            // otherwise the name is shortened by truncateText with a limit argument of 7.
            if (articleItem.getContentType() != -100) {
                if (articleItem.getMediaName() != null) {
                    articleMediaName.setText(DensityUtils.truncateText(articleItem.getMediaName(), 7));
                }
            }
        }
        if (articleTitle != null) {
            if (TextUtils.isEmpty(articleItem.getTitle())) {
                articleTitle.setVisibility(View.GONE);
            } else {
                articleTitle.setVisibility(View.VISIBLE);
                articleTitle.setText(articleItem.getTitle());
                // Adds no extra spacing and multiplies line height by 1.15.
                articleTitle.setLineSpacing(0, 1.15f);
                // Read items get the dimmer level3 color unless their content type is 7, which
                // stays level1 like unread items; colors come from SkinResources so they follow
                // the current skin.
                if (articleItem.isSee) {
                    if (articleItem.getContentType() == 7) {
                        articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                    } else {
                        articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level3));
                    }
                } else {
                    articleTitle.setTextColor(SkinResources.getColor(R.color.cl_text_level1));
                }
            }
        }

        if (articleCommentImg != null) {
            if (articleItem.commentNum == 0) {
                articleCommentImg.setVisibility(View.GONE);
            } else {
                articleCommentImg.setVisibility(View.GONE);
            }

        }

        // A count of zero hides the view; otherwise a count of 12 shows as "12评".
        if (articleCommentNum != null) {
            if (articleItem.commentNum == 0) {
                articleCommentNum.setVisibility(View.GONE);
            } else {
                articleCommentNum.setVisibility(View.VISIBLE);
                articleCommentNum.setText("" + articleItem.commentNum + "评");
            }
        }

        if (articleTime != null) {
            // The displayed time is derived from virtualTime, not from any other timestamp on the
            // item.
            articleTime.setText(DateUtils.formatRelativeTime(articleItem.virtualTime));
        }

        if (articleMediaImage != null) {
            // The icon is loaded cropped with the gray default as placeholder and 0 as error
            // image; an empty URL hides the view instead.
            if (!TextUtils.isEmpty(articleItem.getMediaFlagIcon())) {
                loadImageCropped(context, articleItem.getMediaFlagIcon(), articleMediaImage, R.drawable.default_img_gray, 0);
                articleMediaImage.setVisibility(View.VISIBLE);
            } else {
                articleMediaImage.setVisibility(View.GONE);
            }

        }

        if (articleDislike != null) {
            // recommendEvent 6 or a hot topic makes the button INVISIBLE, keeping its space in the
            // layout, and unclickable.
            if (6 == articleItem.recommendEvent || articleItem.isHotTopic) {
                articleDislike.setVisibility(View.INVISIBLE);
                articleDislike.setClickable(false);
            } else {
                articleDislike.setVisibility(View.VISIBLE);
                articleDislike.setClickable(true);
            }
        }

        if (articleTop != null) {
            articleTop.setTextColor(SkinResources.getColor(R.color.feed_lable_txt));
            // The top tag appears only for recommendEvent 6, the same case that hides the dislike
            // button above.
            if (6 == articleItem.recommendEvent) {
                articleTop.setVisibility(View.VISIBLE);
            } else {
                articleTop.setVisibility(View.GONE);
            }
        }

        // No flag, recommendEvent 6, or template 7 or 8 means no label: every label view is
        // hidden.
        if (articleItem.flag == null || 6 == articleItem.recommendEvent || 8 == articleItem.template || 7 == articleItem.template) {
            bindOperationOnly(articleItem);
        } else {
            final OperationItemFlag flag = articleItem.flag;
            // Only a flag with non-empty text and type 1, 3 or 8 reaches the bordered tag below;
            // everything else is sorted by type here. For example, type 3 with empty text enters
            // this branch, matches none of the types tested, and ends up with all labels hidden.
            if (TextUtils.isEmpty(flag.text) ||
                    !(flag.type == 1 || flag.type == 3 || flag.type == 8)) {
                // Types 5 and 6 draw a filled badge from bgColor and fontColor; Color.parseColor
                // throws IllegalArgumentException for strings it cannot parse.
                if (flag.type == 5 || flag.type == 6) {
                    if (operationHeadTitle != null && operationBottomTitle != null) {
                        GradientDrawable myGrad = new GradientDrawable();
                        // A 3dp corner radius is converted to pixels for the current density.
                        myGrad.setCornerRadius(DensityUtils.dpToPx(3));
                        myGrad.setColor(Color.parseColor(flag.bgColor));
                        if (operationHeadTitle != null) {
                            operationHeadTitle.setBackgroundDrawable(myGrad);
                            operationHeadTitle.setTextColor(Color.parseColor(flag.fontColor));
                            operationHeadTitle.setText(flag.text);
                            operationHeadTitle.setVisibility(View.VISIBLE);

                            if (articleTitle != null) {
                                // Indents the title's first line by 34dp so the badge can sit in
                                // front of it; bindOperationOnly later resets this text for the
                                // same types.
                                setIndentedText(articleTitle, articleItem.getTitle());
                            }
                        }
                        hideView(operationBottomTitle);
                        hideView(operationBottomImg);
                        hideView(operationBottomImgeTitle);
                        hideView(vOperationInterval);
                    } else {
                        bindOperationOnly(articleItem);
                    }
                } else if (flag.type == 2 || flag.type == 4 || flag.type == 10) {
                    if (operationHeadTitle != null && operationBottomImgeTitle != null && operationBottomImg != null) {
                        loadImage(context, flag.icon, operationBottomImg, R.drawable.label_pic_default, 0);
                        if (TextUtils.isEmpty(flag.text)) {
                            operationBottomImgeTitle.setVisibility(View.GONE);
                        } else {
                            operationBottomImgeTitle.setText(flag.text);
                            operationBottomImgeTitle.setVisibility(View.VISIBLE);
                        }
                        operationBottomImg.setVisibility(View.VISIBLE);
                        if (vOperationInterval != null) {
                            vOperationInterval.setVisibility(View.VISIBLE);
                        }
                        hideView(operationHeadTitle);
                        hideView(operationBottomTitle);
                    } else {
                        bindOperationOnly(articleItem);
                    }
                } else if (flag.type == 7) {
                    if (operationBottomImg != null) {
                        operationBottomImg.setVisibility(View.VISIBLE);
                        if (vOperationInterval != null) {
                            vOperationInterval.setVisibility(View.VISIBLE);
                        }
                        loadImage(context, flag.icon, operationBottomImg, R.drawable.label_pic1_default, 0);
                        hideView(operationHeadTitle);
                        hideView(operationBottomTitle);
                        hideView(operationBottomImgeTitle);
                    } else {
                        bindOperationOnly(articleItem);
                    }
                } else {
                    bindOperationOnly(articleItem);
                }

            } else if (operationBottomTitle != null) {
                // Bordered tag: transparent fill, 3dp corners and a 0.5dp stroke in borderColor,
                // with text in fontColor.
                GradientDrawable myGrad = new GradientDrawable();
                myGrad.setCornerRadius(DensityUtils.dpToPx(3));
                myGrad.setColor(SkinResources.getColor(R.color.transparent));
                myGrad.setStroke(DensityUtils.dpToPx(0.5f), Color.parseColor(flag.borderColor));
                operationBottomTitle.setBackgroundDrawable(myGrad);
                operationBottomTitle.setTextColor(Color.parseColor(flag.fontColor));
                operationBottomTitle.setText(flag.text);
                operationBottomTitle.setVisibility(View.VISIBLE);
                hideView(operationHeadTitle);
                hideView(operationBottomImg);
                hideView(operationBottomImgeTitle);
                if (vOperationInterval != null) {
                    vOperationInterval.setVisibility(View.VISIBLE);
                }
            } else {
                bindOperationOnly(articleItem);
            }
        }

        // With updateLine false the divider is left untouched.
        if (btmLine != null) {
            if (updateLine) {
                if (isLastOne == true) {
                    btmLine.setVisibility(View.GONE);
                } else {
                    btmLine.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Hides all five label views, tolerating null ones. For flag types 5 and 6 it also resets the
     * title to plain text, dropping the indent span from setIndentedText; that step does not
     * null-check articleTitle, so layouts that receive such items need the title view.
     */
    public void bindOperationOnly(ArticleItemBean articleItem) {
        hideView(operationBottomTitle);
        hideView(operationBottomImg);
        hideView(operationBottomImgeTitle);
        hideView(operationHeadTitle);
        hideView(vOperationInterval);
        if (articleItem.flag != null) {
            if (articleItem.flag.type == 5 || articleItem.flag.type == 6) {
                articleTitle.setText(articleItem.title);
            }
        }
    }

    /**
     * Also passes margin flag 1 to the divider, when the layout has one.
     */
    public void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (btmLine != null) {
            btmLine.setMarginFlag(1);
        }

    }

    /**
     * Hides the divider together with the empty view.
     */
    public void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (btmLine != null) {
            btmLine.setVisibility(View.GONE);
        }
    }

    public void setChannel(ChannelBean channel) {
        this.channel = channel;
    }

    /**
     * The position is ignored; this binds through the one-argument overload, so the divider is not
     * updated.
     */
    public void bindItem(ArticleItemBean item, int position) {
        bindItem(item);
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    /**
     * The span covers the whole string with inclusive ends; the first line is indented 34dp and
     * the rest 0. Static, so it can be applied to any TextView.
     */
    public static void setIndentedText(TextView _textView, String _string) {//第一行缩进
        SpannableString spannableString = new SpannableString(_string);
        LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(DensityUtils.dpToPx(34), 0);
        spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        _textView.setText(spannableString);
    }

    /**
     * 加载图片，无裁剪
     */
    protected void loadImage(Context context, String url, ImageView view) {
        loadImage(context, url, view, 0, 0);
    }

    /**
     * 加载图片，自定义占位图、错误图，无裁剪
     */
    protected void loadImage(Context context, String url, ImageView view, int placeHolderId, int errorId) {
        loadImage(context, url, view, placeHolderId, errorId, false);
    }

    /**
     * 加载图片，自定义占位图、错误图，自定义是否进行裁剪
     */
    protected void loadImage(Context context, String url, ImageView view, int placeHolderId, int errorId, boolean isCropped) {
        // When the all-gray switch reports initialized, a grayscale transformation is passed
        // along; otherwise the transformation array is null.
        ImageLoaderUtil.loadWithOptions(
                context,
                url,
                view,
                placeHolderId,
                errorId,
                isCropped,
                AllGraySwitchProxy.getInstance().initialized() ? new Transformation[]{new GrayscaleTransformation()} : null
        );
    }

    /**
     * 加载图片，自定义占位图、错误图，且图片需要被裁剪
     */
    protected void loadImageCropped(Context context, String url, ImageView view, int placeHolderId, int errorId) {
        loadImage(context, url, view, placeHolderId, errorId, true);
    }

    /**
     * 加载图片，且图片需要被裁剪
     */
    protected void loadImageCropped(Context context, String url, ImageView view) {
        loadImageCropped(context, url, view, 0, 0);
    }

    /**
     * A null view is ignored; only VISIBLE or INVISIBLE views are set to GONE, so views already
     * GONE are not touched again.
     */
    private void hideView(View hideView) {
        if (hideView == null) {
            return;
        }
        if (hideView.getVisibility() == View.VISIBLE || hideView.getVisibility() == View.INVISIBLE) {
            hideView.setVisibility(View.GONE);
        }
    }

}
