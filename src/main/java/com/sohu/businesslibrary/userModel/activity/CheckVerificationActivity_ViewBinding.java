/*
 * Binds the six views that CheckVerificationActivity reads (the prompt button, code entry field,
 * submit button, hint and tip texts and navigation bar). It looks each one up by id in a root view
 * and writes it into the activity's fields, and unbind later nulls those same fields. Every lookup
 * is required, so binding must happen after the activity's layout is in place.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.widget.VerificationCodeEditText;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class CheckVerificationActivity_ViewBinding implements Unbinder {
  private CheckVerificationActivity target;

  @UiThread
  public CheckVerificationActivity_ViewBinding(CheckVerificationActivity target) {
    // With no explicit root, lookups search the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckVerificationActivity_ViewBinding(CheckVerificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.mVerificationPromptButton = Utils.findRequiredViewAsType(source, R.id.bt_verification_prompt_text, "field 'mVerificationPromptButton'", UIButton.class);
    target.verificationNumberEdit = Utils.findRequiredViewAsType(source, R.id.verification_number_edit, "field 'verificationNumberEdit'", VerificationCodeEditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'submit'", Button.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation'", UINavigation.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckVerificationActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again, because the first call
    // already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerificationPromptButton = null;
    target.verificationNumberEdit = null;
    target.submit = null;
    target.tvHint = null;
    target.navigation = null;
    target.tvTip = null;
  }
}
