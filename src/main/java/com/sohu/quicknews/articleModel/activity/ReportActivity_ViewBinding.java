/*
 * Binds the five annotated views of the report activity by id and clears them on unbind. The
 * one-argument constructor searches the window's decor view, and each lookup requires the view to
 * exist with the expected type. unbind nulls the target's view fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.UIGridView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    this.target = target;

    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmit'", UIButton.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.report_content, "field 'mEditText'", UIEditText.class);
    target.mReportBody = Utils.findRequiredViewAsType(source, R.id.report_body, "field 'mReportBody'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", UIGridView.class);
    target.mUINavigation = Utils.findRequiredViewAsType(source, R.id.report_navigation, "field 'mUINavigation'", UINavigation.class);
  }

  @Override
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
