/*
 * Binds three HomeActivity view fields to views found by id under a root view, and nulls them
 * again in unbind. The stored activity reference links the two steps and allows only one unbind.
 */
package com.sohu.businesslibrary.homeModel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity activity;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.activity = target;

    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.homFrame = Utils.findRequiredViewAsType(source, R.id.home_frame, "field 'homFrame'", FrameLayout.class);
    // Bound as a plain View, so no type check is made here, unlike the two fields above.
    target.blanView = Utils.findRequiredView(source, R.id.blank_view, "field 'blanView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.activity;
    // The first call clears activity, so a second unbind fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.parentLayout = null;
    target.homFrame = null;
    target.blanView = null;
  }
}
