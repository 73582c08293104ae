/*
 * Binds ClipPhotoActivity's crop layout and its cancel and select texts by id into the activity's
 * fields, throwing if any of them is missing. unbind clears the fields again. The one-argument
 * constructor searches the activity's decor view.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.widge.ClipImageLayout;

public class ClipPhotoActivity_ViewBinding implements Unbinder {
  private ClipPhotoActivity target;

  @UiThread
  public ClipPhotoActivity_ViewBinding(ClipPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipPhotoActivity_ViewBinding(ClipPhotoActivity target, View source) {
    this.target = target;

    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clip_image_layout, "field 'clipImageLayout'", ClipImageLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'cancelText'", TextView.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipPhotoActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;
    target.cancelText = null;
    target.selectText = null;
  }
}
