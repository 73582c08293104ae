/*
 * Wraps the recyclerview_add_item_my layout in a holder with a public final field for each view: a
 * FrameLayout root holding two ImageViews and one TextView. Callers obtain it from either inflate
 * overload, or from bind on an existing view. bind checks the three ids in order and throws a
 * NullPointerException naming the first absent one, so a returned holder never has null fields.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class RecyclerviewAddItemMyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView myIcon;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final TextView myTextView;

  /**
   * Parameters keep the resource-derived names while fields use shorter ones; each parameter maps
   * to the field in the same position.
   */
  private RecyclerviewAddItemMyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewRecyclerviewAddItmeMy,
      @NonNull ImageView imageViewRecyclerviewAddItmeNew,
      @NonNull TextView textviewRecyelerviewAddItemMy) {
    this.rootView = rootView;
    this.myIcon = imageViewRecyclerviewAddItmeMy;
    this.newIcon = imageViewRecyclerviewAddItmeNew;
    this.myTextView = textviewRecyelerviewAddItemMy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddItemMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddItemMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given; attaching is left to the addView below,
    // which requires parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_add_item_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddItemMyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView_recyclerview_add_itme_my;
      ImageView imageViewRecyclerviewAddItmeMy = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecyclerviewAddItmeMy == null) {
        break missingId;
      }

      // This id name is also looked up by RecyclerviewAddItemPindaoBinding, so both bindings
      // resolve it through the same R.id constant.
      id = R.id.imageView_recyclerview_add_itme_new;
      ImageView imageViewRecyclerviewAddItmeNew = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecyclerviewAddItmeNew == null) {
        break missingId;
      }

      id = R.id.textview_recyelerview_add_item_my;
      TextView textviewRecyelerviewAddItemMy = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecyelerviewAddItemMy == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the view passed to bind has another root
      // type.
      return new RecyclerviewAddItemMyBinding((FrameLayout) rootView, imageViewRecyclerviewAddItmeMy,
          imageViewRecyclerviewAddItmeNew, textviewRecyelerviewAddItemMy);
    }
    // Example: if both ImageViews are found but the TextView is not, id holds
    // R.id.textview_recyelerview_add_item_my when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
