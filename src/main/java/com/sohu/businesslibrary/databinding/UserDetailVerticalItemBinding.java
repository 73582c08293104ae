/*
 * Binds the user_detail_vertical_item layout to typed fields: inflate builds the view tree and
 * hands its root to bind, which finds the name and value text views by id and wraps them with the
 * LinearLayout root. Callers then read itemNameTv and itemValueTv directly instead of calling
 * findViewById, and bind throws a NullPointerException that names the first id it cannot find.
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
import com.sohu.uilib.widget.UITextView;

public final class UserDetailVerticalItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final UITextView itemValueTv;

  /**
   * The constructor is private, so a binding can only come from bind, which has already checked
   * that both child views exist.
   */
  private UserDetailVerticalItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemNameTv, @NonNull UITextView itemValueTv) {
    this.rootView = rootView;
    this.itemNameTv = itemNameTv;
    this.itemValueTv = itemValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailVerticalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the returned view stays
    // the layout's own root; with true the inflater would return parent instead, and bind would
    // search the wrong tree. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.user_detail_vertical_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailVerticalItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.mItemNameTv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.mItemValueTv;
      UITextView itemValueTv = ViewBindings.findChildViewById(rootView, id);
      if (itemValueTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with a ClassCastException.
      return new UserDetailVerticalItemBinding((LinearLayout) rootView, itemNameTv, itemValueTv);
    }
    // id still holds the lookup that broke out, so a missing mItemValueTv puts its full resource
    // name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
