/*
 * Maps the refresh_listview_header layout onto typed fields: a LinearLayout root, a RelativeLayout
 * bottomLay, a CommonImageView refreshLoading and a TextView tvMessage. Callers get an instance
 * only through inflate or bind. Each instance holds non-null references to all three children,
 * because bind throws rather than return a partial binding.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CommonImageView;

public final class RefreshListviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomLay;

  @NonNull
  public final CommonImageView refreshLoading;

  @NonNull
  public final TextView tvMessage;

  private RefreshListviewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomLay, @NonNull CommonImageView refreshLoading,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.refreshLoading = refreshLoading;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root stored at construction, which is the same view bind received.
    return rootView;
  }

  @NonNull
  public static RefreshListviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout's own root. The parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.refresh_listview_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListviewHeaderBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The first lookup that returns null ends the block. For example, if both refresh_loading and
    // tv_message are absent, only refresh_loading is reported, since tv_message is never looked
    // up.
    missingId: {
      id = R.id.bottom_lay;
      RelativeLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      id = R.id.refresh_loading;
      CommonImageView refreshLoading = ViewBindings.findChildViewById(rootView, id);
      if (refreshLoading == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the type getRoot exposes.
      return new RefreshListviewHeaderBinding((LinearLayout) rootView, bottomLay, refreshLoading,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
