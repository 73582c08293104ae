/*
 * Connects ClipPhotoActivity's three view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches under the activity window's decor view.
 * Utils.findRequiredViewAsType throws when an id is missing or its view has another type.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.widge.ClipImageLayout;

public class ClipPhotoActivity_ViewBinding implements Unbinder {
  private ClipPhotoActivity target;

  public ClipPhotoActivity_ViewBinding(ClipPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClipPhotoActivity_ViewBinding(ClipPhotoActivity target, View source) {
    this.target = target;

    target.clipImageLayout = Utils.findRequiredViewAsType(source, R.id.clip_image_layout, "field 'clipImageLayout'", ClipImageLayout.class);
    target.cancelText = Utils.findRequiredViewAsType(source, R.id.cancel_text, "field 'cancelText'", TextView.class);
    target.selectText = Utils.findRequiredViewAsType(source, R.id.select_text, "field 'selectText'", TextView.class);
  }

  @Override
  public void unbind() {
    ClipPhotoActivity target = this.target;
    // target is nulled below, so a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clipImageLayout = null;
    target.cancelText = null;
    target.selectText = null;
  }
}
