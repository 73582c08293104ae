/*
 * Binds the four bottom-row views (flag icon, ad label, media name, action button) after the
 * parent's dispatch binding. On unbind it clears them before the parent clears its own.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class AdBottomLayoutViewHolder_ViewBinding extends AdBaseViewHolderX_ViewBinding {
  private AdBottomLayoutViewHolder target;

  public AdBottomLayoutViewHolder_ViewBinding(AdBottomLayoutViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws when an id is missing or its view has another type, so every ad
    // layout built on the bottom row must contain all four ids.
    target.mMediaImage = Utils.findRequiredViewAsType(source, R.id.media_image, "field 'mMediaImage'", ImageView.class);
    target.mAdFlag = Utils.findRequiredViewAsType(source, R.id.ad_flag, "field 'mAdFlag'", TextView.class);
    target.mMediaName = Utils.findRequiredViewAsType(source, R.id.media_name, "field 'mMediaName'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
  }

  @Override
  public void unbind() {
    AdBottomLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMediaImage = null;
    target.mAdFlag = null;
    target.mMediaName = null;
    target.mAction = null;

    super.unbind();
  }
}
