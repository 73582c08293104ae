/*
 * Connects AdBigPicViewHolder's picture field to its view. The constructor looks up article_img
 * after the base binding runs, and unbind clears it.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdBigPicViewHolder_ViewBinding extends AdBaseViewHolder_ViewBinding {
  private AdBigPicViewHolder target;

  public AdBigPicViewHolder_ViewBinding(AdBigPicViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks article_img or if that view is not a UIRoundImageView.
    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
  }

  @Override
  public void unbind() {
    AdBigPicViewHolder target = this.target;
    // A second unbind call is rejected, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;

    super.unbind();
  }
}
