/*
 * Binds the item_msg_tab layout, a RelativeLayout root, to typed fields for two TextViews.
 * msg_tab_new_count is exposed as newCount and msg_tab_text as text. Both inflate overloads hand
 * the root to bind. bind looks the two children up in that order and throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemMsgTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView newCount;

  @NonNull
  public final TextView text;

  private ItemMsgTabBinding(@NonNull RelativeLayout rootView, @NonNull TextView msgTabNewCount,
      @NonNull TextView msgTabText) {
    this.rootView = rootView;
    this.newCount = msgTabNewCount;
    this.text = msgTabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attachment is the explicit addView below, which fails
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a missing msg_tab_new_count breaks out here, is reported
      // by name, and leaves msg_tab_text unsearched.
      id = R.id.msg_tab_new_count;
      TextView msgTabNewCount = ViewBindings.findChildViewById(rootView, id);
      if (msgTabNewCount == null) {
        break missingId;
      }

      // If only this lookup fails, id now holds msg_tab_text and the message names it.
      id = R.id.msg_tab_text;
      TextView msgTabText = ViewBindings.findChildViewById(rootView, id);
      if (msgTabText == null) {
        break missingId;
      }

      // Reached only when both TextViews exist; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new ItemMsgTabBinding((RelativeLayout) rootView, msgTabNewCount, msgTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
