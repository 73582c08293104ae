/*
 * Holds typed references to the views of the clip-photo screen so callers need no repeated
 * lookups. Either inflate overload builds the layout and passes the root to bind. bind looks up
 * the cancel text, the clip image layout and the select text by id, and creates the holder only
 * when all three are found. Callers then use the public fields for the child views and getRoot for
 * the container.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.userModel.widge.ClipImageLayout;

public final class ActivityClipPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ClipImageLayout clipImageLayout;

  @NonNull
  public final TextView selectText;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private ActivityClipPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelText, @NonNull ClipImageLayout clipImageLayout,
      @NonNull TextView selectText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.clipImageLayout = clipImageLayout;
    this.selectText = selectText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClipPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClipPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and, if asked, added by hand, so bind receives the
    // same root either way; parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_clip_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClipPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.clip_image_layout;
      ClipImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityClipPhotoBinding((RelativeLayout) rootView, cancelText, clipImageLayout,
          selectText);
    }
    // Reached only by a break, so id still names the lookup that failed; a layout lacking
    // select_text reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
