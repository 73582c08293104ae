/*
 * Binds the activity's annotated view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root it is given. Each lookup uses a required-view helper that fails when the
 * id is missing or the view has another type, and the quoted field name appears in that error.
 * unbind works once per binding, because a second call finds target already null and throws.
 */
package com.sohu.businesslibrary.certifyModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class RealNameVerifyActivity_ViewBinding implements Unbinder {
  private RealNameVerifyActivity target;

  @UiThread
  public RealNameVerifyActivity_ViewBinding(RealNameVerifyActivity target) {
    // The decor view is the search root, so lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameVerifyActivity_ViewBinding(RealNameVerifyActivity target, View source) {
    // target is kept so unbind can later reach the same fields.
    this.target = target;

    target.mUinavigation = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_uinavigation, "field 'mUinavigation'", UINavigation.class);
    target.certifySubtitleTv = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_subtitle_tv, "field 'certifySubtitleTv'", TextView.class);
    target.certifyRealNameEt = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_name_et, "field 'certifyRealNameEt'", EditText.class);
    target.certifyIdentifyEt = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_identify_et, "field 'certifyIdentifyEt'", EditText.class);
    target.certifyRealNameTv = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_name_tv, "field 'certifyRealNameTv'", TextView.class);
    target.certifyIdentifyTv = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_identify_tv, "field 'certifyIdentifyTv'", TextView.class);
    target.certifyIdentifyCloseIv = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_identify_close_iv, "field 'certifyIdentifyCloseIv'", ImageView.class);
    // The two lines are plain View fields, so they skip the type cast the other lookups do.
    target.line1 = Utils.findRequiredView(source, R.id.activity_real_name_verify_name_line, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.activity_real_name_verify_identify_line, "field 'line2'");
    target.certifyUibutton = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_uibutton, "field 'certifyUibutton'", UIButton.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.activity_real_name_verify_content_ll, "field 'llContent'", LinearLayout.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are nulled, so a
    // repeated call hits the null check.
    RealNameVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference stops the activity from holding its views after unbind.
    target.mUinavigation = null;
    target.certifySubtitleTv = null;
    target.certifyRealNameEt = null;
    target.certifyIdentifyEt = null;
    target.certifyRealNameTv = null;
    target.certifyIdentifyTv = null;
    target.certifyIdentifyCloseIv = null;
    target.line1 = null;
    target.line2 = null;
    target.certifyUibutton = null;
    target.llContent = null;
    target.blankPage = null;
  }
}
