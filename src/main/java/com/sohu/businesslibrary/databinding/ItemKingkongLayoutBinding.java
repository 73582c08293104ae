/*
 * Binds the item_kingkong_layout layout, a LinearLayout root, to typed fields for two LinearLayout
 * containers and a HorizontalScrollView. Inflation goes through bind, which resolves the three
 * children in a fixed order and stops at the first one it cannot find. The exception message then
 * names only that first missing ID, even if later ones are missing too. The field names differ
 * from the IDs: lessContainer, moreContainer and scrollView hold ll_special_less_container,
 * ll_special_more_container and sv_specail.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemKingkongLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lessContainer;

  @NonNull
  public final LinearLayout moreContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  private ItemKingkongLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSpecialLessContainer, @NonNull LinearLayout llSpecialMoreContainer,
      @NonNull HorizontalScrollView svSpecail) {
    this.rootView = rootView;
    this.lessContainer = llSpecialLessContainer;
    this.moreContainer = llSpecialMoreContainer;
    this.scrollView = svSpecail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKingkongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKingkongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root; attaching is done
    // separately by addView, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_kingkong_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKingkongLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups share id, and each one overwrites it before searching. For example, if
    // ll_special_less_container is found but ll_special_more_container is not, the break leaves id
    // set to ll_special_more_container, and sv_specail is never looked up.
    missingId: {
      id = R.id.ll_special_less_container;
      LinearLayout llSpecialLessContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialLessContainer == null) {
        break missingId;
      }

      id = R.id.ll_special_more_container;
      LinearLayout llSpecialMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSpecialMoreContainer == null) {
        break missingId;
      }

      id = R.id.sv_specail;
      HorizontalScrollView svSpecail = ViewBindings.findChildViewById(rootView, id);
      if (svSpecail == null) {
        break missingId;
      }

      // Reached only when all three children were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ItemKingkongLayoutBinding((LinearLayout) rootView, llSpecialLessContainer,
          llSpecialMoreContainer, svSpecail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
