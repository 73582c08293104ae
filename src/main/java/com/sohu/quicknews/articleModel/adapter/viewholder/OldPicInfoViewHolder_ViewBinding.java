/*
 * Wires OldPicInfoViewHolder's image, badge container, play time, left panel and picture count
 * fields to views found by id under the item view, after the base binding has set its own fields.
 * Each lookup throws if the id is missing or the view has another type, so any layout used with
 * this holder, QPicInfoTemplate included, must carry all five ids.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class OldPicInfoViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private OldPicInfoViewHolder target;

  public OldPicInfoViewHolder_ViewBinding(OldPicInfoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_icon_container, "field 'llContainer'", LinearLayout.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.play_time, "field 'playTime'", TextView.class);
    target.mArticleLeft = Utils.findRequiredViewAsType(source, R.id.article_left, "field 'mArticleLeft'", RelativeLayout.class);
    target.picCount = Utils.findRequiredViewAsType(source, R.id.pic_count, "field 'picCount'", TextView.class);
  }

  @Override
  public void unbind() {
    OldPicInfoViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw. The five subclass fields are nulled
    // before super.unbind clears the base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;
    target.llContainer = null;
    target.playTime = null;
    target.mArticleLeft = null;
    target.picCount = null;

    super.unbind();
  }
}
