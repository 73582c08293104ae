/*
 * Wraps the inflated bad-network layout, whose root must be a LinearLayout, and holds its one
 * required child button. Both inflate methods end in bind, and callers can also hand an existing
 * view straight to bind. bind looks the button up under the root. If the button is missing, bind
 * throws a NullPointerException naming its resource ID instead of returning a binding with a null
 * field.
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
import com.sohu.uilib.widget.button.UIButton;

public final class ItemCommentBadNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final UIButton refreshButton;

  private ItemCommentBadNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull UIButton tvCommentBadNetworkRefresh) {
    this.root = rootView;
    this.refreshButton = tvCommentBadNetworkRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCommentBadNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBadNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout params. Attaching is
    // done separately by addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_bad_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBadNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.tv_comment_bad_network_refresh;
      UIButton tvCommentBadNetworkRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentBadNetworkRefresh == null) {
        break missingId;
      }

      return new ItemCommentBadNetworkBinding((LinearLayout) rootView, tvCommentBadNetworkRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
