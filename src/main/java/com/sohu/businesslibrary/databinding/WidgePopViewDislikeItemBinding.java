/*
 * Binds the single tv_tag text view of the widge_pop_view_dislike_item layout, exposed as tag, to
 * a LinearLayout root. inflate builds the view tree and hands it to bind, which throws if the text
 * view is absent.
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

public final class WidgePopViewDislikeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView tag;

  private WidgePopViewDislikeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTag) {
    this.root = rootView;
    this.tag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgePopViewDislikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgePopViewDislikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only so it can make layout params for the root. Attaching is
    // done below, so that the inflated root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.widge_pop_view_dislike_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgePopViewDislikeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, and tvTag is stored under the
      // field name tag.
      return new WidgePopViewDislikeItemBinding((LinearLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
