/*
 * Binds four login-screen views to the activity's fields by resource id and clears them on unbind,
 * which may happen only once.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIEditText;

public class BaseLoginActivity_ViewBinding implements Unbinder {
  private BaseLoginActivity target;

  public BaseLoginActivity_ViewBinding(BaseLoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseLoginActivity_ViewBinding(BaseLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent under source or the view has
    // another type.
    target.errorMessage = Utils.findRequiredViewAsType(source, R.id.tv_error_message, "field 'errorMessage'", TextView.class);
    target.pictureCodePanel = Utils.findRequiredViewAsType(source, R.id.ll_picture_panel, "field 'pictureCodePanel'", LinearLayout.class);
    target.pictureCode = Utils.findRequiredViewAsType(source, R.id.et_picture_code, "field 'pictureCode'", UIEditText.class);
    target.pictureCodeImage = Utils.findRequiredViewAsType(source, R.id.iv_pictureCode, "field 'pictureCodeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseLoginActivity target = this.target;
    // Nulling the target below makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorMessage = null;
    target.pictureCodePanel = null;
    target.pictureCode = null;
    target.pictureCodeImage = null;
  }
}
