/*
 * Finds the close button and the loading image of BindLoadingActivity by ID, assigns them to its
 * fields, and sets them back to null on unbind. A missing or wrongly typed view makes the lookup
 * fail with the field name in the message.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class BindLoadingActivity_ViewBinding implements Unbinder {
  private BindLoadingActivity target;

  public BindLoadingActivity_ViewBinding(BindLoadingActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindLoadingActivity_ViewBinding(BindLoadingActivity target, View source) {
    this.target = target;

    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeImageView'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindLoadingActivity target = this.target;
    // Unbinding twice throws. Clearing target first releases the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.ivLoading = null;
  }
}
