/*
 * Butter Knife binding for the text-and-image ad row. It lets the parent binding handle the base
 * holder's views and adds this row's title and rounded image.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdTextImageViewHolder_ViewBinding extends AdBottomLayoutViewHolder_ViewBinding {
  private AdTextImageViewHolder target;

  public AdTextImageViewHolder_ViewBinding(AdTextImageViewHolder target, View source) {
    // The parent binding runs first and binds the base class fields before this class binds its
    // own.
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", UIRoundImageView.class);
  }

  @Override
  public void unbind() {
    AdTextImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImage = null;

    // Clears this class's fields before the parent clears the base fields. A repeated unbind
    // throws earlier, before reaching super.
    super.unbind();
  }
}
