/*
 * Connects the close icon and the loading image of the bind-loading screen to its layout and
 * clears them later. The one-argument constructor searches the window's decor view. A missing or
 * mistyped view throws with the field named. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;

public class BindLoadingActivity_ViewBinding implements Unbinder {
  private BindLoadingActivity target;

  @UiThread
  public BindLoadingActivity_ViewBinding(BindLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindLoadingActivity_ViewBinding(BindLoadingActivity target, View source) {
    this.target = target;

    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeImageView'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindLoadingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeImageView = null;
    target.ivLoading = null;
  }
}
