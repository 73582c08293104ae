/*
 * Binding class that assigns the three image slots of the picture-group ad row and clears them on
 * unbind. The base ad holder's fields are handled by the superclass binding.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdPicGroupViewHolder_ViewBinding extends AdBaseViewHolder_ViewBinding {
  private AdPicGroupViewHolder target;

  public AdPicGroupViewHolder_ViewBinding(AdPicGroupViewHolder target, View source) {
    super(target, source);
    this.target = target;

    // Each slot must exist in the layout as a UIRoundImageView, otherwise binding throws while the
    // holder is built.
    target.articleImg1 = Utils.findRequiredViewAsType(source, R.id.article_img1, "field 'articleImg1'", UIRoundImageView.class);
    target.articleImg2 = Utils.findRequiredViewAsType(source, R.id.article_img2, "field 'articleImg2'", UIRoundImageView.class);
    target.articleImg3 = Utils.findRequiredViewAsType(source, R.id.article_img3, "field 'articleImg3'", UIRoundImageView.class);
  }

  @Override
  public void unbind() {
    AdPicGroupViewHolder target = this.target;
    // The target is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg1 = null;
    target.articleImg2 = null;
    target.articleImg3 = null;

    super.unbind();
  }
}
