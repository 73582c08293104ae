package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

/**
 * A view binding class for a layout file.
 * <p>This class holds direct references to the views with an ID in the associated layout file.
 * Use the {@link #getRoot()} method to get the root view of the layout file.</p>
 */
public final class WidgeDialogItemBinding implements ViewBinding {
  /**
   * The root view of the associated layout file.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * Set only through bind, which finds each child view first. layoutDialog is the root itself.
   */
  @NonNull
  public final TextView idTvLoadingmsg;
  @NonNull
  public final LinearLayout layoutDialog;
  @NonNull
  public final ProgressBar progress;
  @NonNull
  public final ImageView progressImage;

  /**
   * @param rootView The root view of the associated layout file.
   * @param idTvLoadingmsg The view associated with the <code>id_tv_loadingmsg</code> id attribute.
   * @param layoutDialog The root view, also exposed as the dialog layout.
   * @param progress The view associated with the <code>progress</code> id attribute.
   * @param progressImage The view associated with the <code>progress_image</code> id attribute.
   */
  private WidgeDialogItemBinding(@NonNull LinearLayout rootView, @NonNull TextView idTvLoadingmsg,
      @NonNull LinearLayout layoutDialog, @NonNull ProgressBar progress,
      @NonNull ImageView progressImage) {
    this.rootView = rootView;
    this.idTvLoadingmsg = idTvLoadingmsg;
    this.layoutDialog = layoutDialog;
    this.progress = progress;
    this.progressImage = progressImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the associated layout.
   * A new root view is created with no parent.
   *
   * @param inflater The inflater used inflate the layout.
   * @return a new instance of this binding class
   */
  @NonNull
  public static WidgeDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the associated layout.
   * A new root view is created for you.
   * The parent is used to provide the correct layout params.
   * @param inflater The inflater used inflate the layout.
   * @param parent The parent view. This is only used to create the correct layout params.
   * @param attachToParent Whether the root view should be attached to the provided parent.
   * @return a new instance of this binding class
   */
  @NonNull
  public static WidgeDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the return value; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.widge_dialog_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the associated view to a new instance of this binding class.
   * You should be sure the provided view is the correct layout.
   *
   * @param rootView The root view to bind.
   *                 Not null.
   * @return a new instance of this binding class with all the defined properties set.
   * @throws NullPointerException        if a required view is missing.
   */
  @NonNull
  public static WidgeDialogItemBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view exits the block with id still set to it. The order is
    // id_tv_loadingmsg, progress, progress_image.
    missingId: {
      id = R.id.id_tv_loadingmsg;
      TextView idTvLoadingmsg = ViewBindings.findChildViewById(rootView, id);
      if (idTvLoadingmsg == null) {
        break missingId;
      }

      // layoutDialog is the root view, not a child, so it gets no lookup and can never be the
      // reported missing view. It and getRoot() return the same object. A root that is not a
      // LinearLayout throws ClassCastException here, before the progress lookups run.
      LinearLayout layoutDialog = (LinearLayout) rootView;
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      // This cast repeats the one above on the same object.
      return new WidgeDialogItemBinding((LinearLayout) rootView, idTvLoadingmsg, layoutDialog,
          progress, progressImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
