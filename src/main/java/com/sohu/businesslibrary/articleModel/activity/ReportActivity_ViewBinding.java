/*
 * Binds the five views of ReportActivity from its layout and later clears them, following the
 * ButterKnife Unbinder contract. The one-argument constructor searches the activity window's decor
 * view. The two-argument one looks up each id in the given source view and casts it to the field's
 * type, failing with the quoted field name if the view is missing or of the wrong type. unbind may
 * run only once: it nulls its target before clearing the fields, so a second call throws
 * IllegalStateException.
 */
package com.sohu.businesslibrary.articleModel.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.UIGridView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", UIButton.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'mEditText'", UIEditText.class);
    target.mReportBody = Utils.findRequiredViewAsType(source, R.id.report_body, "field 'mReportBody'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", UIGridView.class);
    target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.report_navigation, "field 'mUINavigation'", UINavigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmit = null;
    target.mEditText = null;
    target.mReportBody = null;
    target.mGridView = null;
    target.mUINavigation = null;
  }
}
