/*
 * Wraps the imageload_item layout: a RelativeLayout root holding a background ImageView, a
 * UIRoundImageView, a ProgressBar, a TextView and a second ImageView, all required. Callers either
 * inflate, which creates a detached tree and can add it to a parent, or pass an existing root to
 * bind. bind checks the five ids in a fixed order and stops at the first gap, so a holder is built
 * only when all five exist.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIRoundImageView;

public final class ImageloadItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView gifBg;

  @NonNull
  public final UIRoundImageView imageView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final ImageView whiteCircle;

  /**
   * Only bind calls this, after every lookup has succeeded, which keeps every public field
   * non-null.
   */
  private ImageloadItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView gifBg,
      @NonNull UIRoundImageView imageView, @NonNull ProgressBar loading,
      @NonNull TextView textSize, @NonNull ImageView whiteCircle) {
    this.rootView = rootView;
    this.gifBg = gifBg;
    this.imageView = imageView;
    this.loading = loading;
    this.textSize = textSize;
    this.whiteCircle = whiteCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent's layout params apply while keeping
    // the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.imageload_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageloadItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported. If both loading and white_circle are absent, the
    // exception names loading, because its check comes first.
    missingId: {
      id = R.id.gif_bg;
      ImageView gifBg = ViewBindings.findChildViewById(rootView, id);
      if (gifBg == null) {
        break missingId;
      }

      id = R.id.imageView;
      UIRoundImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.white_circle;
      ImageView whiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (whiteCircle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a RelativeLayout.
      return new ImageloadItemBinding((RelativeLayout) rootView, gifBg, imageView, loading,
          textSize, whiteCircle);
    }
    // getResourceName turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
