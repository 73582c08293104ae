/*
 * Binds recyclerview_add_item_pindao, a RelativeLayout root with an ImageView and a TextView, into
 * a holder with one public final field for each. Instances come from inflate, which delegates to
 * bind, or from bind directly on an already inflated view. bind returns only when both ids
 * resolve; otherwise it throws, naming the first missing one.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class RecyclerviewAddItemPindaoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the same imageView_recyclerview_add_itme_new id that RecyclerviewAddItemMyBinding
   * uses.
   */
  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final TextView pindaoTextView;

  private RecyclerviewAddItemPindaoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewRecyclerviewAddItmeNew,
      @NonNull TextView textviewRecyelerviewAddItemPindao) {
    this.rootView = rootView;
    this.newIcon = imageViewRecyclerviewAddItmeNew;
    this.pindaoTextView = textviewRecyelerviewAddItemPindao;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddItemPindaoBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root; placing it in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddItemPindaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_add_item_pindao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddItemPindaoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView_recyclerview_add_itme_new;
      // A view with this id that is not an ImageView fails the inferred cast with
      // ClassCastException rather than breaking out.
      ImageView imageViewRecyclerviewAddItmeNew = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecyclerviewAddItmeNew == null) {
        break missingId;
      }

      id = R.id.textview_recyelerview_add_item_pindao;
      TextView textviewRecyelerviewAddItemPindao = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecyelerviewAddItemPindao == null) {
        break missingId;
      }

      return new RecyclerviewAddItemPindaoBinding((RelativeLayout) rootView,
          imageViewRecyclerviewAddItmeNew, textviewRecyelerviewAddItemPindao);
    }
    // Example: a root missing only the TextView leaves id at
    // R.id.textview_recyelerview_add_item_pindao, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
