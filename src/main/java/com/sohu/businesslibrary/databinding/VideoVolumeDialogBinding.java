/*
 * Binds the video_volume_dialog layout, exposing its volume icon and progress bar from a
 * LinearLayout root. inflate produces the view tree and bind resolves both children by id,
 * throwing a NullPointerException that names whichever id is absent first.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

/**
 * Callers drive the volume display through volumeIcon and volumeProgressbar; getRoot gives the
 * container to place, for example as dialog content.
 */
public final class VideoVolumeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final ProgressBar volumeProgressbar;

  private VideoVolumeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView volumeIcon,
      @NonNull ProgressBar volumeProgressbar) {
    this.rootView = rootView;
    this.volumeIcon = volumeIcon;
    this.volumeProgressbar = volumeProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVolumeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVolumeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only to build layout params; attaching separately keeps root as the inflated
    // LinearLayout that bind expects, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.video_volume_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVolumeDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // volume_icon is checked before volume_progressbar, so when both are absent the message names
    // volume_icon.
    missingId: {
      id = R.id.volume_icon;
      ImageView volumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (volumeIcon == null) {
        break missingId;
      }

      id = R.id.volume_progressbar;
      ProgressBar volumeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressbar == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; a layout whose root is another type
      // throws a ClassCastException here.
      return new VideoVolumeDialogBinding((LinearLayout) rootView, volumeIcon, volumeProgressbar);
    }
    // id holds whichever lookup failed last, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
