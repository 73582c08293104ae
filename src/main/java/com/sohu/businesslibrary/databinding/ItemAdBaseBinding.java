/*
 * Binds the item_ad_base layout, whose root is a DispachRelativeLayout holding a required
 * LinearLayout ad container. The root is exposed twice, through getRoot and the dispatch field.
 * bind is the single place that checks the child and constructs the holder.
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
import com.sohu.quicknews.adModel.widget.DispachRelativeLayout;

public final class ItemAdBaseBinding implements ViewBinding {
  @NonNull
  private final DispachRelativeLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final DispachRelativeLayout dispatch;

  private ItemAdBaseBinding(@NonNull DispachRelativeLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull DispachRelativeLayout dispatch) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.dispatch = dispatch;
  }

  @Override
  @NonNull
  public DispachRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ad_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ad_container is the only lookup, so it is the only id the exception can name.
      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // Taken from the root rather than found by id. Throws ClassCastException if the root is of
      // another type.
      DispachRelativeLayout dispatch = (DispachRelativeLayout) rootView;

      return new ItemAdBaseBinding((DispachRelativeLayout) rootView, adContainer, dispatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
