/*
 * Connects PicInfoViewHolder's own view fields to views in the item layout after the superclass
 * binds the shared ones, and clears them again on unbind. Each lookup except emptyView is
 * required, so a missing or wrongly typed view fails at bind time. emptyView uses a plain
 * findViewById and may stay null.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class PicInfoViewHolder_ViewBinding extends ArticleViewHolderX_ViewBinding {
  private PicInfoViewHolder target;

  public PicInfoViewHolder_ViewBinding(PicInfoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_icon_container, "field 'rlContainer'", RelativeLayout.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.mArticleLeft = Utils.findRequiredViewAsType(source, R.id.article_left, "field 'mArticleLeft'", RelativeLayout.class);
    target.mArticleTime = Utils.findRequiredViewAsType(source, R.id.article_time, "field 'mArticleTime'", TextView.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
    // Optional lookup: a layout without empty_view leaves this field null.
    target.emptyView = source.findViewById(R.id.empty_view);
  }

  @Override
  public void unbind() {
    PicInfoViewHolder target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.articleImg = null;
    target.rlContainer = null;
    target.playTime = null;
    target.mArticleLeft = null;
    target.mArticleTime = null;
    target.picCount = null;
    target.emptyView = null;

    // Clears the subclass fields before the superclass clears its own.
    super.unbind();
  }
}
