/*
 * Binding for item_article_tab. Inflation produces a RelativeLayout root, and bind resolves five
 * required children by id in declaration order: a RelativeLayout, two ImageViews and two
 * TextViews. Both inflate overloads funnel into bind, so the binding is built only when every
 * child is present. Otherwise a NullPointerException names the first missing id. The fields are
 * final and public, letting callers reach the views without further lookups.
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

public final class ItemArticleTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final ImageView tabNew;

  @NonNull
  public final TextView tabNewCount;

  @NonNull
  public final TextView tabText;

  private ItemArticleTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView tabImg, @NonNull ImageView tabNew,
      @NonNull TextView tabNewCount, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabImg = tabImg;
    this.tabNew = tabNew;
    this.tabNewCount = tabNewCount;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleTabBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so no parent layout params are applied and it is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. attachToParent true triggers addView below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_article_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleTabBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds that view's id.
    int id;
    // For example, with content_layout and tab_img present but tab_new absent, the break leaves id
    // at tab_new, and tab_new_count and tab_text are skipped.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tab_img;
      ImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tab_new;
      ImageView tabNew = ViewBindings.findChildViewById(rootView, id);
      if (tabNew == null) {
        break missingId;
      }

      id = R.id.tab_new_count;
      TextView tabNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tabNewCount == null) {
        break missingId;
      }

      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout.
      return new ItemArticleTabBinding((RelativeLayout) rootView, contentLayout, tabImg, tabNew,
          tabNewCount, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
