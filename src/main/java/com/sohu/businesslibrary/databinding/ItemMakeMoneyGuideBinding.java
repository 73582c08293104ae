/*
 * Binds the item_make_money_guide layout, a ConstraintLayout root, to a typed field for one
 * TextView. That view is found under makeMoneyGuideTv and exposed as guideText. Both inflate
 * overloads funnel into bind. bind returns a populated binding or throws a NullPointerException
 * carrying the resource name of the missing ID.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemMakeMoneyGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideText;

  private ItemMakeMoneyGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView makeMoneyGuideTv) {
    this.rootView = rootView;
    this.guideText = makeMoneyGuideTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeMoneyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeMoneyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is done by addView below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_make_money_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeMoneyGuideBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to makeMoneyGuideTv, which the
    // code after the block resolves into a readable name.
    missingId: {
      id = R.id.makeMoneyGuideTv;
      TextView makeMoneyGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (makeMoneyGuideTv == null) {
        break missingId;
      }

      // ClassCastException is thrown if the root is not a ConstraintLayout.
      return new ItemMakeMoneyGuideBinding((ConstraintLayout) rootView, makeMoneyGuideTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
