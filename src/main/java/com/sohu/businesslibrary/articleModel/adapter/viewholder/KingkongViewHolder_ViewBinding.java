/*
 * Binds the three views of KingkongViewHolder by resource id after the base class binds its own,
 * and clears them on unbind. findRequiredViewAsType throws when a view is missing or has another
 * type, so the layout must provide sv_specail, ll_special_less_container and
 * ll_special_more_container.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;

public class KingkongViewHolder_ViewBinding extends BaseViewHolderX_ViewBinding {
  private KingkongViewHolder target7;

  @UiThread
  public KingkongViewHolder_ViewBinding(KingkongViewHolder target, View source) {
    super(target, source);
    this.target7 = target;

    target.linearLessContainer = Utils.findRequiredViewAsType(source, R.id.ll_special_less_container, "field 'linearLessContainer'", LinearLayout.class);
    target.linearMoreContainer = Utils.findRequiredViewAsType(source, R.id.ll_special_more_container, "field 'linearMoreContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_specail, "field 'scrollView'", HorizontalScrollView.class);
  }

  @Override
  public void unbind() {
    KingkongViewHolder target = this.target7;
    // A second unbind throws, because the first one clears the stored reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target7 = null;

    target.linearLessContainer = null;
    target.linearMoreContainer = null;
    target.scrollView = null;

    super.unbind();
  }
}
