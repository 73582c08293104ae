/*
 * Binds the share list layout, whose root is a HorizontalScrollView holding a LinearLayout found
 * by the parent_panel id. inflate builds layout_share_list and passes the root to bind. bind
 * returns the binding once that panel is found, and otherwise throws a NullPointerException naming
 * parent_panel.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutShareListBinding implements ViewBinding {
  /**
   * The root is the view bind received, cast to HorizontalScrollView.
   */
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout parentPanel;

  private LayoutShareListBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout parentPanel) {
    this.rootView = rootView;
    this.parentPanel = parentPanel;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the inflated root is then added to
    // it with addView.
    View root = inflater.inflate(R.layout.layout_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required lookup, so any failure message names parent_panel.
      id = R.id.parent_panel;
      LinearLayout parentPanel = ViewBindings.findChildViewById(rootView, id);
      if (parentPanel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a HorizontalScrollView.
      return new LayoutShareListBinding((HorizontalScrollView) rootView, parentPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
