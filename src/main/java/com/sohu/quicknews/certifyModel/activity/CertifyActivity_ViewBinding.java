/*
 * Binds CertifyActivity's six view fields by id and clears them again in unbind; the search root
 * defaults to the window's decor view. Each lookup uses ButterKnife's findRequiredViewAsType,
 * which throws an exception naming the field if the view is not found. Every id must therefore
 * exist in the activity's content view.
 */
package com.sohu.quicknews.certifyModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class CertifyActivity_ViewBinding implements Unbinder {
  private CertifyActivity target;

  @UiThread
  public CertifyActivity_ViewBinding(CertifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifyActivity_ViewBinding(CertifyActivity target, View source) {
    this.target = target;

    target.mUinavigation = Utils.findRequiredViewAsType(source, R.id.activity_certify_uinavigation, "field 'mUinavigation'", UINavigation.class);
    target.certifyResultTv = Utils.findRequiredViewAsType(source, R.id.certify_result_tv, "field 'certifyResultTv'", TextView.class);
    target.certifyRealNameEt = Utils.findRequiredViewAsType(source, R.id.certify_real_name_et, "field 'certifyRealNameEt'", EditText.class);
    target.certifyIdentifyEt = Utils.findRequiredViewAsType(source, R.id.certify_identify_et, "field 'certifyIdentifyEt'", EditText.class);
    target.certifyIdentifyCloseIv = Utils.findRequiredViewAsType(source, R.id.certify_identify_close_iv, "field 'certifyIdentifyCloseIv'", ImageView.class);
    target.certifyUibutton = Utils.findRequiredViewAsType(source, R.id.certify_uibutton, "field 'certifyUibutton'", UIButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a second unbind finds null and throws
    // IllegalStateException instead of running twice.
    CertifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views.
    target.mUinavigation = null;
    target.certifyResultTv = null;
    target.certifyRealNameEt = null;
    target.certifyIdentifyEt = null;
    target.certifyIdentifyCloseIv = null;
    target.certifyUibutton = null;
  }
}
