/*
 * Adds the big-picture holder's image and divider lookups on top of AdBaseViewHolder's, and clears
 * them on unbind before the base fields are cleared.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class AdBigPicInVideoViewHolder_ViewBinding extends AdBaseViewHolder_ViewBinding {
  private AdBigPicInVideoViewHolder target;

  public AdBigPicInVideoViewHolder_ViewBinding(AdBigPicInVideoViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.articleImg = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'articleImg'", ImageView.class);
    // divider is fetched as a plain View with no type check, but the lookup is required, so a
    // layout without doload_divider fails at binding.
    target.divider = Utils.findRequiredView(source, R.id.doload_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    AdBigPicInVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleImg = null;
    target.divider = null;

    super.unbind();
  }
}
