/*
 * Binds the item_article_ad_banner layout: a LinearLayout root with a required UIRoundImageView
 * and ScaleTextView. Both inflate overloads create the tree without attaching it during inflation,
 * add it to the parent if asked, and then pass the root to bind, which resolves the two children
 * in order.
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
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIRoundImageView;

public final class ItemArticleAdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIRoundImageView image;

  @NonNull
  public final ScaleTextView title;

  private ItemArticleAdBannerBinding(@NonNull LinearLayout rootView,
      @NonNull UIRoundImageView image, @NonNull ScaleTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no parent to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_article_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleAdBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // image is checked before title, so when both are missing the exception names image.
      id = R.id.image;
      UIRoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      ScaleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemArticleAdBannerBinding((LinearLayout) rootView, image, title);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
