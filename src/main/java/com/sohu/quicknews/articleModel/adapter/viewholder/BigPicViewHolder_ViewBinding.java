/*
 * Binds BigPicViewHolder's fields to views in its layout: the base binding fills the inherited
 * fields first, then each of the six views is found by id and type, and unbind clears them before
 * the base clears its own.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.UIRoundImageView;

public class BigPicViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private BigPicViewHolder target;

  public BigPicViewHolder_ViewBinding(BigPicViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has the wrong type.
    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
    target.icPlayImg = Utils.findRequiredViewAsType(source, R.id.ic_play_img, "field 'icPlayImg'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
    target.topDivider = Utils.findRequiredViewAsType(source, R.id.horizontal_line, "field 'topDivider'", UIDivider.class);
    target.insertReadNotice = Utils.findRequiredViewAsType(source, R.id.tv_insert_read_notice, "field 'insertReadNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    BigPicViewHolder target = this.target;
    // A second unbind fails here because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;
    target.icPlayImg = null;
    target.playTime = null;
    target.picCount = null;
    target.topDivider = null;
    target.insertReadNotice = null;
    super.unbind();
  }
}
