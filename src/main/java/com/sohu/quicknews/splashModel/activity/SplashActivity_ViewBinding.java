/*
 * Binds the splash screen's views to the activity's fields by looking each one up by id in a
 * source view and casting it to the field's type, and clears those fields again on unbind. The
 * one-argument constructor uses the window's decor view as the source, so it needs the activity's
 * content to be set first. Each binding object can be unbound once.
 */
package com.sohu.quicknews.splashModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.CommonImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception whose message includes the quoted field
    // description if the id is absent, so a layout lacking any of these five views breaks binding.
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.commonImageView = Utils.findRequiredViewAsType(source, R.id.common_img_lottie, "field 'commonImageView'", CommonImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'imageView'", ImageView.class);
    target.splashRootContainer = Utils.findRequiredViewAsType(source, R.id.splash_root_container, "field 'splashRootContainer'", RelativeLayout.class);
    target.bottomCover = Utils.findRequiredViewAsType(source, R.id.bottom_cover, "field 'bottomCover'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.commonImageView = null;
    target.imageView = null;
    target.splashRootContainer = null;
    target.bottomCover = null;
  }
}
