/*
 * Inflates or wraps item_base_layout_x, a LinearLayout that holds two included sections, each
 * wrapped in its own binding, plus a container LinearLayout, a UIDivider and two blank Views. bind
 * finds each child in order and binds the two included sections at once with their own binding
 * classes. A failure inside those nested binds stops this one too.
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

public final class ItemBaseLayoutXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutArticlePinlunBinding bottomLayout;

  @NonNull
  public final UIDivider bottomDivider;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ItemArticleTopLayoutBinding topLayout;

  @NonNull
  public final View bottomBlankView;

  @NonNull
  public final View topBlankView;

  private ItemBaseLayoutXBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutArticlePinlunBinding bottomLayout, @NonNull UIDivider btmDivider,
      @NonNull LinearLayout llContainer, @NonNull ItemArticleTopLayoutBinding topLayout,
      @NonNull View viewBottomBlank, @NonNull View viewTopBlank) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomDivider = btmDivider;
    this.containerLayout = llContainer;
    this.topLayout = topLayout;
    this.bottomBlankView = viewBottomBlank;
    this.topBlankView = viewTopBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseLayoutXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseLayoutXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent; attaching is done by the next check.
    View root = inflater.inflate(R.layout.item_base_layout_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseLayoutXBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }
      // The nested bind runs before btm_divider is even looked up, so any exception it throws
      // leaves this method directly instead of reaching the missingId handler below.
      LayoutArticlePinlunBinding binding_bottomLayout = LayoutArticlePinlunBinding.bind(bottomLayout);

      id = R.id.btm_divider;
      UIDivider btmDivider = ViewBindings.findChildViewById(rootView, id);
      if (btmDivider == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // ItemArticleTopLayoutBinding.bind throws its own NullPointerException naming the first
      // missing one of iv_author_img, tv_author_name, tv_publish_time or uibtn_follow. An error
      // message may therefore name an id inside the nested layout rather than top_layout.
      ItemArticleTopLayoutBinding binding_topLayout = ItemArticleTopLayoutBinding.bind(topLayout);

      id = R.id.view_bottom_blank;
      View viewBottomBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBlank == null) {
        break missingId;
      }

      id = R.id.view_top_blank;
      View viewTopBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBlank == null) {
        break missingId;
      }

      // topLayout and bottomLayout are stored as bindings, not raw views, so their views are
      // reached through the nested binding's fields or getRoot.
      return new ItemBaseLayoutXBinding((LinearLayout) rootView, binding_bottomLayout, btmDivider,
          llContainer, binding_topLayout, viewBottomBlank, viewTopBlank);
    }
    // Only ids checked directly in this method arrive here, because failures in the nested binds
    // have already thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
