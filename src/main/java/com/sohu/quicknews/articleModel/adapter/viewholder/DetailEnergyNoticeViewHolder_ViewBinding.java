/*
 * Binds DetailEnergyNoticeViewHolder's single text view after the base binding has run, and clears
 * it again on unbind.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class DetailEnergyNoticeViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private DetailEnergyNoticeViewHolder target;

  public DetailEnergyNoticeViewHolder_ViewBinding(DetailEnergyNoticeViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    // Fails if the layout lacks energy_notice_tv or the view there is not a TextView.
    target.energyTv = Utils.findRequiredViewAsType(source, R.id.energy_notice_tv, "field 'energyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailEnergyNoticeViewHolder target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.energyTv = null;

    super.unbind();
  }
}
