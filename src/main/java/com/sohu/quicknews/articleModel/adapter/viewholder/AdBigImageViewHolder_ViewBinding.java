/*
 * Binds the big-image holder's title and image after the shared bottom-row bindings, and releases
 * them first when unbinding.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdBigImageViewHolder_ViewBinding extends AdBottomLayoutViewHolder_ViewBinding {
  private AdBigImageViewHolder target;

  public AdBigImageViewHolder_ViewBinding(AdBigImageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // A lookup fails with an exception if the layout lacks these ids or holds other view types
    // there, so the layout and the fields must stay in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", UIRoundImageView.class);
  }

  @Override
  public void unbind() {
    AdBigImageViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImage = null;

    super.unbind();
  }
}
