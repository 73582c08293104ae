/*
 * Connects BaseLoginActivity's three captcha-related view fields to views looked up by id under a
 * root view, and clears them again on unbind. Each binding instance can be unbound only once.
 */
package com.sohu.login.usermodel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.login.R;
import com.sohu.uilib.widget.UIEditText;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // With no explicit root, the search runs over the activity window's decor view, so the ids may
    // sit anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
    this.target = target;

    target.pictureCodePanel = Utils.findRequiredViewAsType(source, R.id.ll_picture_panel, "field 'pictureCodePanel'", LinearLayout.class);
    target.pictureCode = Utils.findRequiredViewAsType(source, R.id.et_picture_code, "field 'pictureCode'", UIEditText.class);
    target.pictureCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_pictureCode, "field 'pictureCodeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLoginActivity target = this.target;
    // A second unbind fails here, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureCodePanel = null;
    target.pictureCode = null;
    target.pictureCodeImage = null;
  }
}
