/*
 * Binds the video ad item's views from an inflated layout onto an AdVideoViewHolder, layering
 * these fields on top of the base ad holder's bindings, and clears them again on unbind.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class AdVideoViewHolder_ViewBinding extends AdBaseViewHolder_ViewBinding {
  private AdVideoViewHolder target;

  public AdVideoViewHolder_ViewBinding(AdVideoViewHolder target, View source) {
    // The parent binding runs first, so the base ad views are set before this class adds its own.
    super(target, source);

    this.target = target;

    // A missing id or a wrong view type throws, and the quoted field name appears in the error
    // message.
    target.rlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rlVideoContainer, "field 'rlVideoContainer'", RelativeLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'ivCover'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.ic_play_img, "field 'ivPlay'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.doload_divider, "field 'divider'");
    target.adBtmLayout = Utils.findRequiredView(source, R.id.layout_ad, "field 'adBtmLayout'");
  }

  @Override
  public void unbind() {
    AdVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any second unbind call fail at the check above.
    this.target = null;

    target.rlVideoContainer = null;
    target.ivCover = null;
    target.ivPlay = null;
    target.divider = null;
    target.adBtmLayout = null;

    // Base fields are released only after this class's own fields.
    super.unbind();
  }
}
