/*
 * Binds the item_article_ad_bottom_layout layout, a LinearLayout root that holds an included
 * bottom section and a divider, and also exposes itself as container. The included view is found
 * by id and then wrapped by LayoutAdBottomBinding.bind, so its own children are checked too, and a
 * gap there throws from that call rather than from this one. Lookups run in order: bottom_layout,
 * its nested binding, then btm_divider.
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
import com.sohu.uilib.widget.UIDivider;

public final class ItemArticleAdBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested holder, not a View. Reach the included root through its getRoot.
   */
  @NonNull
  public final LayoutAdBottomBinding bottomLayout;

  @NonNull
  public final UIDivider btmDivider;

  @NonNull
  public final LinearLayout container;

  private ItemArticleAdBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAdBottomBinding bottomLayout, @NonNull UIDivider btmDivider,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btmDivider = btmDivider;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleAdBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleAdBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_article_ad_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleAdBottomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // Typed as View because it is only passed on to the nested bind.
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // Runs before the divider lookup. If the included layout is incomplete, the exception comes
      // from the nested bind and names its missing child.
      LayoutAdBottomBinding binding_bottomLayout = LayoutAdBottomBinding.bind(bottomLayout);

      id = R.id.btm_divider;
      UIDivider btmDivider = ViewBindings.findChildViewById(rootView, id);
      if (btmDivider == null) {
        break missingId;
      }

      // container and rootView are the same view. A root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new ItemArticleAdBottomLayoutBinding((LinearLayout) rootView, binding_bottomLayout,
          btmDivider, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
