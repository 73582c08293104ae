/*
 * Connects EnergyRedBagViewHolder's annotated view fields to views found in the inflated row
 * through ButterKnife's Utils lookups. unbind later clears those fields. The superclass binding
 * handles the fields declared in the base holder.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UITextView;

public class EnergyRedBagViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  /**
   * Holds the bound target until unbind. After that it is null, which marks the bindings as
   * cleared.
   */
  private EnergyRedBagViewHolder holder;

  public EnergyRedBagViewHolder_ViewBinding(EnergyRedBagViewHolder target, View source) {
    super(target, source);

    this.holder = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has a different type.
    target.energyBg = Utils.findRequiredViewAsType(source, R.id.energy_bg, "field 'energyBg'", ImageView.class);
    target.energyOpen = Utils.findRequiredViewAsType(source, R.id.energy_open, "field 'energyOpen'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.red_bag_title, "field 'title'", UITextView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.energy_current_num, "field 'currentNum'", UITextView.class);
    target.totalNum = Utils.findRequiredViewAsType(source, R.id.energy_total_num, "field 'totalNum'", UITextView.class);
    target.energyDescribe = Utils.findRequiredViewAsType(source, R.id.energy_describe, "field 'energyDescribe'", UITextView.class);
    target.redBagContent = Utils.findRequiredView(source, R.id.red_bag_content, "field 'redBagContent'");
  }

  @Override
  public void unbind() {
    EnergyRedBagViewHolder target = this.holder;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.energyBg = null;
    target.energyOpen = null;
    target.title = null;
    target.currentNum = null;
    target.totalNum = null;
    target.energyDescribe = null;
    target.redBagContent = null;

    // The superclass unbind runs only after this class's own fields are nulled.
    super.unbind();
  }
}
