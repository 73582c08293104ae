/*
 * Binds the activity_new_task layout, holding its RelativeLayout root plus four required children:
 * the navigation bar, a nested refresh layout, a text view and a RecyclerView. inflate builds the
 * tree from the layout and passes it to bind. bind looks each child up by id and either constructs
 * the instance with all four or throws, naming the first missing id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;

public final class ActivityNewTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UINavigation mNavigationBar;

  @NonNull
  public final NestedRefreshLayout mNestedRefreshLayout;

  @NonNull
  public final TextView mRefreshToast;

  @NonNull
  public final RecyclerView mTaskRv;

  private ActivityNewTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull UINavigation mNavigationBar, @NonNull NestedRefreshLayout mNestedRefreshLayout,
      @NonNull TextView mRefreshToast, @NonNull RecyclerView mTaskRv) {
    this.rootView = rootView;
    this.mNavigationBar = mNavigationBar;
    this.mNestedRefreshLayout = mNestedRefreshLayout;
    this.mRefreshToast = mRefreshToast;
    this.mTaskRv = mTaskRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params to the inflated root; attachToParent true with a null parent
   * fails at addView.
   */
  @NonNull
  public static ActivityNewTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_new_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is mNavigationBar, mNestedRefreshLayout, mRefreshToast, mTaskRv; for example, if
   * mRefreshToast and mTaskRv are both absent, the exception names mRefreshToast.
   */
  @NonNull
  public static ActivityNewTaskBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the labeled block can report it.
    int id;
    missingId: {
      id = R.id.mNavigationBar;
      UINavigation mNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (mNavigationBar == null) {
        break missingId;
      }

      id = R.id.mNestedRefreshLayout;
      NestedRefreshLayout mNestedRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mNestedRefreshLayout == null) {
        break missingId;
      }

      id = R.id.mRefreshToast;
      TextView mRefreshToast = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshToast == null) {
        break missingId;
      }

      id = R.id.mTaskRv;
      RecyclerView mTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskRv == null) {
        break missingId;
      }

      return new ActivityNewTaskBinding((RelativeLayout) rootView, mNavigationBar,
          mNestedRefreshLayout, mRefreshToast, mTaskRv);
    }
    // Reached only by a break; the resource name makes the message readable instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
