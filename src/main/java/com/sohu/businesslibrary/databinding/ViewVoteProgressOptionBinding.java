package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

/**
 * A view binding class for a layout file.
 * <p>This class holds direct references to the views with an ID in the associated layout file.
 * Use the {@link #getRoot()} method to get the root view of the layout file.</p>
 */
public final class ViewVoteProgressOptionBinding implements ViewBinding {
  /**
   * The root view of the associated layout file.
   */
  @NonNull
  private final ConstraintLayout rootView;
  /**
   * Every field is non-null once constructed, because bind returns a binding only after all four
   * views are found.
   */
  @NonNull
  public final ImageView ivPointChecked;
  @NonNull
  public final ProgressBar pbOption;
  @NonNull
  public final TextView tvPointName;
  @NonNull
  public final TextView tvPointPercent;

  /**
   * @param rootView The root view of the associated layout file.
   * @param ivPointChecked The view associated with the <code>iv_point_checked</code> id attribute.
   * @param pbOption The view associated with the <code>pb_option</code> id attribute.
   * @param tvPointName The view associated with the <code>tv_point_name</code> id attribute.
   * @param tvPointPercent The view associated with the <code>tv_point_percent</code> id attribute.
   */
  private ViewVoteProgressOptionBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull ImageView ivPointChecked, @NonNull ProgressBar pbOption,
                                        @NonNull TextView tvPointName, @NonNull TextView tvPointPercent) {
    this.rootView = rootView;
    this.ivPointChecked = ivPointChecked;
    this.pbOption = pbOption;
    this.tvPointName = tvPointName;
    this.tvPointPercent = tvPointPercent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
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
  public static ViewVoteProgressOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation creates no layout params for the root, so its layout_ attributes
    // are not applied.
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
  public static ViewVoteProgressOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root rather than the parent.
    // The parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.view_vote_progress_option, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this line throws
      // NullPointerException.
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
  public static ViewVoteProgressOptionBinding bind(@NonNull View rootView) {
    int id;
    // All lookups share one failure exit. id always holds the id of the last lookup tried, so the
    // exception names the first missing view in the order below. Reordering the lookups changes
    // which id is reported when several are missing.
    missingId: {
      id = R.id.iv_point_checked;
      ImageView ivPointChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivPointChecked == null) {
        break missingId;
      }

      id = R.id.pb_option;
      ProgressBar pbOption = ViewBindings.findChildViewById(rootView, id);
      if (pbOption == null) {
        break missingId;
      }

      id = R.id.tv_point_name;
      TextView tvPointName = ViewBindings.findChildViewById(rootView, id);
      if (tvPointName == null) {
        break missingId;
      }

      id = R.id.tv_point_percent;
      TextView tvPointPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPointPercent == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. Any other root type throws ClassCastException
      // here, even when every child id was found.
      return new ViewVoteProgressOptionBinding((ConstraintLayout) rootView, ivPointChecked,
          pbOption, tvPointName, tvPointPercent);
    }
    // Gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
