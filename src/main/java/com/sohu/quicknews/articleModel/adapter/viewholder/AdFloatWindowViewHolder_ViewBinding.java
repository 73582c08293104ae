/*
 * Connects AdFloatWindowViewHolder's two image fields to their views. The base binding runs first,
 * then article_img and float_window_img are looked up. unbind clears both before the base fields.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.FloatWindowImageView;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdFloatWindowViewHolder_ViewBinding extends AdBaseViewHolder_ViewBinding {
  private AdFloatWindowViewHolder target;

  public AdFloatWindowViewHolder_ViewBinding(AdFloatWindowViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", UIRoundImageView.class);
    // Throws if float_window_img is missing or is not a FloatWindowImageView.
    target.floatWindowImg = Utils.findRequiredViewAsType(source, R.id.float_window_img, "field 'floatWindowImg'", FloatWindowImageView.class);
  }

  @Override
  public void unbind() {
    AdFloatWindowViewHolder target = this.target;
    // Guards against unbinding twice, because target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;
    target.floatWindowImg = null;

    // The base class clears the inherited fields after this class's own fields are nulled.
    super.unbind();
  }
}
