/*
 * Connects FocusNewsViewHolder's annotated view fields to views in the inflated row through
 * ButterKnife's Utils lookups, and unbind clears them again. The superclass constructor runs
 * first, so the base holder's fields are bound before these. The rows and top-card subviews that
 * the holder finds at bind time are not part of this binding.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

public class FocusNewsViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  /**
   * Holds the bound target until unbind. After that it is null.
   */
  private FocusNewsViewHolder holder;

  public FocusNewsViewHolder_ViewBinding(FocusNewsViewHolder target, View source) {
    super(target, source);

    this.holder = target;

    // Each lookup fails with an exception naming the field when the id is missing from the row or
    // the view is not of the expected class. A layout change that drops or retypes any of these
    // ids therefore fails when the holder is created.
    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
    target.focusName = Utils.findRequiredViewAsType(source, R.id.focus_name, "field 'focusName'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.focus_top_layout, "field 'topLayout'", FrameLayout.class);
    target.focusLayouts = Utils.findRequiredViewAsType(source, R.id.focus_layouts, "field 'focusLayouts'", LinearLayout.class);
    target.articleImgLayout = Utils.findRequiredViewAsType(source, R.id.article_img_layout, "field 'articleImgLayout'", FrameLayout.class);
    target.shapeBlackGradientcolor = Utils.findRequiredViewAsType(source, R.id.shape_black_gradientcolor, "field 'shapeBlackGradientcolor'", UIRoundImageView.class);
    target.posterRcmdKidsBg = Utils.findRequiredViewAsType(source, R.id.poster_rcmd_kids_bg, "field 'posterRcmdKidsBg'", ImageView.class);
    target.focusEdgeBottom = Utils.findRequiredViewAsType(source, R.id.focus_edge_bottom, "field 'focusEdgeBottom'", UIDivider.class);
    target.focusEdgeTop = Utils.findRequiredViewAsType(source, R.id.focus_edge_top, "field 'focusEdgeTop'", UIDivider.class);
    target.seeMore = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'seeMore'", RelativeLayout.class);
    target.topicHintInTop = Utils.findRequiredViewAsType(source, R.id.topic_hint_in_top, "field 'topicHintInTop'", TextView.class);
    target.topicHintPic = Utils.findRequiredViewAsType(source, R.id.title_hint_pic, "field 'topicHintPic'", ImageView.class);
    target.seeMoreContent = Utils.findRequiredViewAsType(source, R.id.see_more_content, "field 'seeMoreContent'", TextView.class);
    target.bigPicVideoTimeContainer = Utils.findRequiredViewAsType(source, R.id.big_pic_video_time_container, "field 'bigPicVideoTimeContainer'", LinearLayout.class);
    target.commentNumVideoType = Utils.findRequiredViewAsType(source, R.id.comment_number_video_type, "field 'commentNumVideoType'", TextView.class);
    target.commentNumPicType = Utils.findRequiredViewAsType(source, R.id.comment_number_pic_type, "field 'commentNumPicType'", TextView.class);
    target.topTitleContainer = Utils.findRequiredViewAsType(source, R.id.top_title_container, "field 'topTitleContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FocusNewsViewHolder target = this.holder;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Every field set in the constructor is nulled here, so the holder no longer references the
    // row's views after unbind.
    target.articleImg = null;
    target.focusName = null;
    target.topLayout = null;
    target.focusLayouts = null;
    target.articleImgLayout = null;
    target.shapeBlackGradientcolor = null;
    target.posterRcmdKidsBg = null;
    target.focusEdgeBottom = null;
    target.focusEdgeTop = null;
    target.seeMore = null;
    target.topicHintInTop = null;
    target.topicHintPic = null;
    target.seeMoreContent = null;
    target.bigPicVideoTimeContainer = null;
    target.commentNumVideoType = null;
    target.commentNumPicType = null;
    target.topTitleContainer = null;

    // The base holder's fields are released last, after this class's own fields.
    super.unbind();
  }
}
