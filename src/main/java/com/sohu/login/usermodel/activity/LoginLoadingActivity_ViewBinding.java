/*
 * Connects LoginLoadingActivity's close button and loading image fields to views found by id, and
 * nulls both fields on unbind.
 */
package com.sohu.login.usermodel.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.login.R;

public class LoginLoadingActivity_ViewBinding implements Unbinder {
  private LoginLoadingActivity activity;

  @UiThread
  public LoginLoadingActivity_ViewBinding(LoginLoadingActivity activity) {
    // Uses the window's decor view as the search root by default.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginLoadingActivity_ViewBinding(LoginLoadingActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is absent or the view is not an ImageView, and the message
    // names the field.
    activity.closeImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeImageView'", ImageView.class);
    activity.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginLoadingActivity activity = this.activity;
    // Rejects a second unbind, because the first one already dropped the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.closeImageView = null;
    activity.ivLoading = null;
  }
}
