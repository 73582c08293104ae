/*
 * Looks up healthClassView by id in the source view and fails when it is absent or is not a
 * HealthClassView. On unbind it clears that field before the base class releases its own bindings.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.iView.HealthClassView;

public class HealthClassViewHolder_ViewBinding extends BaseArticleItemViewHolder_ViewBinding {
  private HealthClassViewHolder holder;

  public HealthClassViewHolder_ViewBinding(HealthClassViewHolder holder, View source) {
    super(holder, source);

    this.holder = holder;

    holder.healthClassView = Utils.findRequiredViewAsType(source, R.id.healthClassView, "field 'healthClassView'", HealthClassView.class);
  }

  @Override
  public void unbind() {
    HealthClassViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // After this reset, a repeated unbind hits the null check above and throws.
    this.holder = null;

    holder.healthClassView = null;

    super.unbind();
  }
}
