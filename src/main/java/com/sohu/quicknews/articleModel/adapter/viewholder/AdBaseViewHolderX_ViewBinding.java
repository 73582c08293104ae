/*
 * Binds the dispatch layout that every ad card uses for clicks, on top of the base holder
 * bindings.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;

import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.widget.DispachRelativeLayout;

public class AdBaseViewHolderX_ViewBinding extends BaseViewHolderX_ViewBinding {
  private AdBaseViewHolderX target;

  public AdBaseViewHolderX_ViewBinding(AdBaseViewHolderX target, View source) {
    super(target, source);

    this.target = target;

    target.mDispatch = Utils.findRequiredViewAsType(source, R.id.dispatch, "field 'mDispatch'", DispachRelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdBaseViewHolderX target = this.target;
    // The target is cleared on the first call, so a second unbind throws. The dispatch field is
    // cleared before the parent clears its own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDispatch = null;

    super.unbind();
  }
}
