/*
 * Binds item_article_ad_image_group: a LinearLayout root with three required UIRoundImageView
 * children and a ScaleTextView title. inflate and bind work together as in the other holders. bind
 * resolves image1, image2, image3 and title in that order and throws at the first one that is
 * absent. Because the fields are final and public, callers read the views directly and cannot
 * replace them.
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

public final class ItemArticleAdImageGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * image1 to image3 are separate ids and none is optional, so a layout with fewer images fails to
   * bind.
   */
  @NonNull
  public final UIRoundImageView image1;

  @NonNull
  public final UIRoundImageView image2;

  @NonNull
  public final UIRoundImageView image3;

  @NonNull
  public final ScaleTextView title;

  private ItemArticleAdImageGroupBinding(@NonNull LinearLayout rootView,
      @NonNull UIRoundImageView image1, @NonNull UIRoundImageView image2,
      @NonNull UIRoundImageView image3, @NonNull ScaleTextView title) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleAdImageGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleAdImageGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout root that bind casts.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_ad_image_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleAdImageGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if only image3 is missing, image1 and image2 are found, id is left at image3
      // and the message names image3. title is never searched.
      id = R.id.image1;
      UIRoundImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      UIRoundImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      UIRoundImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.title;
      ScaleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemArticleAdImageGroupBinding((LinearLayout) rootView, image1, image2, image3,
          title);
    }
    // id holds the resource of the lookup that returned null, turned into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
