/*
 * Inflates item_article_picgroup and binds six required children beneath a LinearLayout root:
 * three UIRoundImageViews, a ScaleTextView title, a LinearLayout and a count TextView. Data flows
 * one way. inflate produces the view tree, and bind looks each child up by id in the order the
 * fields are declared, then wraps them in a binding with final fields. A missing child aborts with
 * an exception naming it.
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
import com.sohu.uilib.widget.ScaleTextView;
import com.sohu.uilib.widget.UIRoundImageView;

public final class ItemArticlePicgroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three image fields are separate views resolved from the ids article_img1, article_img2 and
   * article_img3. A layout lacking any of them cannot be bound.
   */
  @NonNull
  public final UIRoundImageView articleImg1;

  @NonNull
  public final UIRoundImageView articleImg2;

  @NonNull
  public final UIRoundImageView articleImg3;

  @NonNull
  public final ScaleTextView articleTitle;

  @NonNull
  public final LinearLayout picContainer;

  @NonNull
  public final TextView picCount;

  private ItemArticlePicgroupBinding(@NonNull LinearLayout rootView,
      @NonNull UIRoundImageView articleImg1, @NonNull UIRoundImageView articleImg2,
      @NonNull UIRoundImageView articleImg3, @NonNull ScaleTextView articleTitle,
      @NonNull LinearLayout picContainer, @NonNull TextView picCount) {
    this.rootView = rootView;
    this.articleImg1 = articleImg1;
    this.articleImg2 = articleImg2;
    this.articleImg3 = articleImg3;
    this.articleTitle = articleTitle;
    this.picContainer = picContainer;
    this.picCount = picCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticlePicgroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticlePicgroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // addView then attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_picgroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticlePicgroupBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds that view's id.
    int id;
    // For example, a layout with all three images but no article_title stops at the fourth lookup.
    // The message names article_title, and pic_container and pic_count are never checked.
    missingId: {
      id = R.id.article_img1;
      UIRoundImageView articleImg1 = ViewBindings.findChildViewById(rootView, id);
      if (articleImg1 == null) {
        break missingId;
      }

      id = R.id.article_img2;
      UIRoundImageView articleImg2 = ViewBindings.findChildViewById(rootView, id);
      if (articleImg2 == null) {
        break missingId;
      }

      id = R.id.article_img3;
      UIRoundImageView articleImg3 = ViewBindings.findChildViewById(rootView, id);
      if (articleImg3 == null) {
        break missingId;
      }

      id = R.id.article_title;
      ScaleTextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.pic_container;
      LinearLayout picContainer = ViewBindings.findChildViewById(rootView, id);
      if (picContainer == null) {
        break missingId;
      }

      id = R.id.pic_count;
      TextView picCount = ViewBindings.findChildViewById(rootView, id);
      if (picCount == null) {
        break missingId;
      }

      // The cast needs the root element of the layout to be a LinearLayout.
      return new ItemArticlePicgroupBinding((LinearLayout) rootView, articleImg1, articleImg2,
          articleImg3, articleTitle, picContainer, picCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
