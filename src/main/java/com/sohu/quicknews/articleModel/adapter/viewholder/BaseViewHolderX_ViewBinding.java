/*
 * Binds and clears the optional bottom divider of BaseViewHolderX for ButterKnife. The constructor
 * fills btmLine and leaves it null when the layout has no such id; unbind clears it.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIDivider;

public class BaseViewHolderX_ViewBinding implements Unbinder {
  private BaseViewHolderX target;

  public BaseViewHolderX_ViewBinding(BaseViewHolderX target, View source) {
    this.target = target;

    target.btmLine = Utils.findOptionalViewAsType(source,
        R.id.btm_divider, "field 'btmLine'", UIDivider.class);
  }

  @Override
  public void unbind() {
    BaseViewHolderX target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btmLine = null;
  }
}
