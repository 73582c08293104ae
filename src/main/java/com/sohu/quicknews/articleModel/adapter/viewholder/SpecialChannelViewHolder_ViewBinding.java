/*
 * Binds the holder's four views by id from the source view after the base binding has set its own
 * fields; Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind
 * clears these fields first and then the base ones. A second call throws because target is already
 * null.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class SpecialChannelViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private SpecialChannelViewHolder target;

  public SpecialChannelViewHolder_ViewBinding(SpecialChannelViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.linearLessContainer = Utils.findRequiredViewAsType(source, R.id.ll_special_less_container, "field 'linearLessContainer'", LinearLayout.class);
    target.linearMoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_special_more_container, "field 'linearMoreContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_specail, "field 'scrollView'", HorizontalScrollView.class);
    target.specialArrow = Utils.findRequiredViewAsType(source, R.id.special_arrow, "field 'specialArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpecialChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLessContainer = null;
    target.linearMoreContainer = null;
    target.scrollView = null;
    target.specialArrow = null;

    super.unbind();
  }
}
