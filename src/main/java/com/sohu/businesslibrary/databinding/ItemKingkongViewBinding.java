/*
 * Binds the item_kingkong_view layout, a LinearLayout root, to a typed field for one
 * TaskViewPagerLayoutX child, found under task_viewpager_layout and exposed as viewPagerLayout.
 * Both inflate overloads hand the inflated root to bind. bind either returns a binding with that
 * child or throws a NullPointerException whose message carries the child's resource name.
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
import com.sohu.quicknews.taskCenterModel.widget.TaskViewPagerLayoutX;

public final class ItemKingkongViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TaskViewPagerLayoutX viewPagerLayout;

  private ItemKingkongViewBinding(@NonNull LinearLayout rootView,
      @NonNull TaskViewPagerLayoutX taskViewpagerLayout) {
    this.rootView = rootView;
    this.viewPagerLayout = taskViewpagerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingkongViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so any layout params on the root come only from
    // the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingkongViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params during inflation; the root joins it solely through the
    // addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_kingkong_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingkongViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A failed lookup breaks out with id still set to task_viewpager_layout, and getResourceName
      // turns it into the text of the exception.
      id = R.id.task_viewpager_layout;
      TaskViewPagerLayoutX taskViewpagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskViewpagerLayout == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new ItemKingkongViewBinding((LinearLayout) rootView, taskViewpagerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
