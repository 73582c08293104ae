/*
 * Turns the item_article_ad_video_x layout into a binding that exposes its SoHuAdVideo and
 * ScaleTextView children under a LinearLayout root. Both inflate overloads end in bind, and bind
 * can also be called on a view already inflated from this layout. bind resolves every required
 * child by id and either returns the binding or throws, naming the first id it could not find.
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
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.uilib.widget.ScaleTextView;

public final class ItemArticleAdVideoXBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SoHuAdVideo sohuAdVideo;

  @NonNull
  public final ScaleTextView title;

  private ItemArticleAdVideoXBinding(@NonNull LinearLayout rootView,
      @NonNull SoHuAdVideo sohuAdVideo, @NonNull ScaleTextView title) {
    this.rootView = rootView;
    this.sohuAdVideo = sohuAdVideo;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleAdVideoXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleAdVideoXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching under this method's control, while a non-null parent still
    // supplies the root's layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_ad_video_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleAdVideoXBinding bind(@NonNull View rootView) {
    // On the first missing required view, id holds that view's id.
    int id;
    // Any break skips the return and reaches the throw, with id left at the lookup that failed.
    missingId: {
      id = R.id.sohu_ad_video;
      SoHuAdVideo sohuAdVideo = ViewBindings.findChildViewById(rootView, id);
      if (sohuAdVideo == null) {
        break missingId;
      }

      id = R.id.title;
      ScaleTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ItemArticleAdVideoXBinding((LinearLayout) rootView, sohuAdVideo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
