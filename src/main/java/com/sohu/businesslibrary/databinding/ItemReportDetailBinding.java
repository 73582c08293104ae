/*
 * Plain view binding for the report detail item: it inflates or wraps a layout with a LinearLayout
 * root and exposes its single TextView. It throws if that view is not found under the root.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemReportDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReportItem;

  private ItemReportDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvReportItem) {
    this.rootView = rootView;
    this.tvReportItem = tvReportItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards, so parent only supplies
    // layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits early when the lookup fails, which leaves id set to the missing
    // view's id for the error message below.
    missingId: {
      id = R.id.tv_report_item;
      TextView tvReportItem = ViewBindings.findChildViewById(rootView, id);
      if (tvReportItem == null) {
        break missingId;
      }

      // The cast assumes rootView is the layout's LinearLayout root.
      return new ItemReportDetailBinding((LinearLayout) rootView, tvReportItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
