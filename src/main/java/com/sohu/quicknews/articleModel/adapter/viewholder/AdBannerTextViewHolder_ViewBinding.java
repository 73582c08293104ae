/*
 * Connects AdBannerTextViewHolder's articleImg to the article_img view after the base bindings are
 * made, and releases it on unbind.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdBannerTextViewHolder_ViewBinding extends AdBaseViewHolder_ViewBinding {
  private AdBannerTextViewHolder target;

  public AdBannerTextViewHolder_ViewBinding(AdBannerTextViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // This is a required lookup, so a layout without article_img, or one whose view is not a
    // UIRoundImageView, fails here instead of leaving a null field.
    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
  }

  @Override
  public void unbind() {
    AdBannerTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;

    super.unbind();
  }
}
