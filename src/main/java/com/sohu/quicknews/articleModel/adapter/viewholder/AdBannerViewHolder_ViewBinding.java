/*
 * Binds the banner holder's title and image views after the parent bindings, and on unbind clears
 * them before the parent clears its own.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIRoundImageView;

public class AdBannerViewHolder_ViewBinding extends AdBottomLayoutViewHolder_ViewBinding {
  private AdBannerViewHolder target;

  public AdBannerViewHolder_ViewBinding(AdBannerViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing from the inflated layout or has another type, so
    // the banner layout must keep both ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", UIRoundImageView.class);
  }

  @Override
  public void unbind() {
    AdBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mImage = null;

    super.unbind();
  }
}
