/*
 * Binds recyclerview_add_item_tow, a LinearLayout root with three TextViews, to a holder exposing
 * them as moreHitText, noMoreText and pindaoText. Callers either inflate or bind. bind resolves
 * the three ids in order, stops at the first absent one and throws a NullPointerException naming
 * it, so a returned holder has all three views. The pindaoText id is the same R.id constant that
 * RecyclerviewAddItemPindaoBinding binds.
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

public final class RecyclerviewAddItemTowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreHitText;

  @NonNull
  public final TextView noMoreText;

  /**
   * Resolved from textview_recyelerview_add_item_pindao, the id name also bound by
   * RecyclerviewAddItemPindaoBinding.
   */
  @NonNull
  public final TextView pindaoText;

  private RecyclerviewAddItemTowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewRecyclerviewAddItemMoreHit,
      @NonNull TextView textviewRecyclerviewAddItemNoMore,
      @NonNull TextView textviewRecyelerviewAddItemPindao) {
    this.rootView = rootView;
    this.moreHitText = textviewRecyclerviewAddItemMoreHit;
    this.noMoreText = textviewRecyclerviewAddItemNoMore;
    this.pindaoText = textviewRecyelerviewAddItemPindao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddItemTowBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root whose XML layout params are not applied, since there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddItemTowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that parent contributes layout params; the explicit addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recyclerview_add_item_tow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddItemTowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textview_recyclerview_add_item_more_hit;
      TextView textviewRecyclerviewAddItemMoreHit = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecyclerviewAddItemMoreHit == null) {
        break missingId;
      }

      id = R.id.textview_recyclerview_add_item_no_more;
      TextView textviewRecyclerviewAddItemNoMore = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecyclerviewAddItemNoMore == null) {
        break missingId;
      }

      id = R.id.textview_recyelerview_add_item_pindao;
      TextView textviewRecyelerviewAddItemPindao = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecyelerviewAddItemPindao == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if bind is given a view of another type.
      return new RecyclerviewAddItemTowBinding((LinearLayout) rootView,
          textviewRecyclerviewAddItemMoreHit, textviewRecyclerviewAddItemNoMore,
          textviewRecyelerviewAddItemPindao);
    }
    // If the more-hit and no-more views are found but the pindao text is missing, id holds
    // R.id.textview_recyelerview_add_item_pindao for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
