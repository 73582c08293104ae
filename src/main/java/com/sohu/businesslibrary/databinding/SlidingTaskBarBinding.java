/*
 * Gives typed access to the sliding_task_bar layout. inflate builds the tree from that resource,
 * and bind looks up four children under the RelativeLayout root. bind fails with a
 * NullPointerException that names the first child it cannot find. The public field names differ
 * from the layout IDs, and the mapping between them sits in the constructor.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class SlidingTaskBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View with ID iv_close. Likewise, indicator is ll_indicator, recycleView is recycle_view and
   * container is rl_container.
   */
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Found by ID lookup under the root, so it is a separate view from the one getRoot returns, even
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout container;

  private SlidingTaskBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llIndicator, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.closeIcon = ivClose;
    this.indicator = llIndicator;
    this.recycleView = recycleView;
    this.container = rlContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingTaskBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingTaskBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so parent only supplies layout params to the inflater.
    // Passing true for attachToParent with no parent throws at that call.
    View root = inflater.inflate(R.layout.sliding_task_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingTaskBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // Runs only after all four lookups pass. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-ID error.
      return new SlidingTaskBarBinding((RelativeLayout) rootView, ivClose, llIndicator, recycleView,
          rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
