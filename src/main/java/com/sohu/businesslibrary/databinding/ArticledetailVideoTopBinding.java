/*
 * Gives typed access to the views of the articledetail_video_top layout, a RelativeLayout holding
 * a container and a SohuStandardVideo. inflate builds the layout and passes the root to bind,
 * which requires both children and throws on the first one it cannot find.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.video.SohuStandardVideo;

public final class ArticledetailVideoTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a RelativeLayout child with its own id, distinct from the private root, though both
   * have the same type.
   */
  @NonNull
  public final RelativeLayout rlVideoContainer;

  @NonNull
  public final SohuStandardVideo songshuVideoView;

  private ArticledetailVideoTopBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlVideoContainer, @NonNull SohuStandardVideo songshuVideoView) {
    this.rootView = rootView;
    this.rlVideoContainer = rlVideoContainer;
    this.songshuVideoView = songshuVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticledetailVideoTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticledetailVideoTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; attaching happens explicitly below, and a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.articledetail_video_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticledetailVideoTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // rlVideoContainer is checked first, so if both views are absent the exception names
      // rlVideoContainer.
      id = R.id.rlVideoContainer;
      RelativeLayout rlVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoContainer == null) {
        break missingId;
      }

      id = R.id.songshuVideoView;
      SohuStandardVideo songshuVideoView = ViewBindings.findChildViewById(rootView, id);
      if (songshuVideoView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException.
      return new ArticledetailVideoTopBinding((RelativeLayout) rootView, rlVideoContainer,
          songshuVideoView);
    }
    // id is the last id tried, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
