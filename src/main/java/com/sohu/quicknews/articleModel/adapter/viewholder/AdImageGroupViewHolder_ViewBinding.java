/*
 * Binds the image-group holder's title and three image views after the bottom-row bindings. On
 * unbind it clears all four before the parent clears its own.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdImageGroupViewHolder_ViewBinding extends AdBottomLayoutViewHolder_ViewBinding {
  private AdImageGroupViewHolder target;

  public AdImageGroupViewHolder_ViewBinding(AdImageGroupViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The three image ids are required just like the title, so a layout missing any of them makes
    // this constructor throw.
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'mImage1'", UIRoundImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'mImage2'", UIRoundImageView.class);
    target.mImage3 = Utils.findRequiredViewAsType(source, R.id.image3, "field 'mImage3'", UIRoundImageView.class);
  }

  @Override
  public void unbind() {
    AdImageGroupViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mImage3 = null;

    super.unbind();
  }
}
