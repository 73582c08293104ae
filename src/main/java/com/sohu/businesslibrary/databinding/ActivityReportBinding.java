/*
 * Binds the report screen's layout (activity_report). inflate creates the view tree and hands its
 * root to bind, which finds five child views by ID and stores them with the LinearLayout root in a
 * new instance. The lookups run in a fixed order, and the first one that finds nothing ends bind
 * with a NullPointerException carrying that view's resource name. Otherwise the returned object
 * exposes each view as a final field for the life of the binding.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIEditText;
import com.sohu.uilib.widget.UIGridView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

/**
 * 举报界面
 */
public final class ActivityReportBinding implements ViewBinding {
  /**
   * Same object bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIGridView gridView;

  @NonNull
  public final LinearLayout reportBody;

  @NonNull
  public final UIEditText reportContent;

  @NonNull
  public final UINavigation reportNavigation;

  @NonNull
  public final UIButton submit;

  /**
   * Reached only from bind after all five lookups succeeded.
   */
  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull UIGridView gridView,
      @NonNull LinearLayout reportBody, @NonNull UIEditText reportContent,
      @NonNull UINavigation reportNavigation, @NonNull UIButton submit) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.reportBody = reportBody;
    this.reportContent = reportContent;
    this.reportNavigation = reportNavigation;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so the returned View is the layout root, which bind needs;
    // parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id left at the ID that failed. For example, a layout
    // without report_content reaches the throw with id set to R.id.report_content after gridView
    // and reportBody were found.
    missingId: {
      id = R.id.gridView;
      UIGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.report_body;
      LinearLayout reportBody = ViewBindings.findChildViewById(rootView, id);
      if (reportBody == null) {
        break missingId;
      }

      id = R.id.report_content;
      UIEditText reportContent = ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.report_navigation;
      UINavigation reportNavigation = ViewBindings.findChildViewById(rootView, id);
      if (reportNavigation == null) {
        break missingId;
      }

      id = R.id.submit;
      UIButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ActivityReportBinding((LinearLayout) rootView, gridView, reportBody,
          reportContent, reportNavigation, submit);
    }
    // Builds the message from the resource name of the last ID tried, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
