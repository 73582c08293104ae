/*
 * Binds the item_more_vote layout, a ConstraintLayout root, to typed fields for a ProgressBar, the
 * vote container, an ImageView and two TextViews. Inflation passes the root to bind. bind finds
 * bg_more_item, iv_more_vote, tv_more_vote and tv_percentage in that order and stops at the first
 * one that is absent. voteContainer is not looked up by ID, so getRoot and voteContainer return
 * the same object.
 */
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

public final class ItemMoreVoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same reference as rootView, so layout changes made through either one affect the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout voteContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView voteText;

  @NonNull
  public final TextView percentageText;

  private ItemMoreVoteBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar bgMoreItem,
      @NonNull ConstraintLayout clMoreVote, @NonNull ImageView ivMoreVote,
      @NonNull TextView tvMoreVote, @NonNull TextView tvPercentage) {
    this.rootView = rootView;
    this.progressBar = bgMoreItem;
    this.voteContainer = clMoreVote;
    this.icon = ivMoreVote;
    this.voteText = tvMoreVote;
    this.percentageText = tvPercentage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the ConstraintLayout root is returned directly; addView below
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreVoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup. If bg_more_item is absent, the failure message names it and none of the
      // later children are searched.
      id = R.id.bg_more_item;
      ProgressBar bgMoreItem = ViewBindings.findChildViewById(rootView, id);
      if (bgMoreItem == null) {
        break missingId;
      }

      // The root layout doubles as the vote container.
      ConstraintLayout clMoreVote = (ConstraintLayout) rootView;

      // Each lookup below overwrites id first, so a failure always reports the ID that was just
      // searched. For example, if tv_more_vote is missing, id holds tv_more_vote and tv_percentage
      // is never looked up.
      id = R.id.iv_more_vote;
      ImageView ivMoreVote = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreVote == null) {
        break missingId;
      }

      id = R.id.tv_more_vote;
      TextView tvMoreVote = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreVote == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through clMoreVote, as the container, so these
      // two fields alias.
      return new ItemMoreVoteBinding((ConstraintLayout) rootView, bgMoreItem, clMoreVote, ivMoreVote,
          tvMoreVote, tvPercentage);
    }
    // Runs only after a break, and id then holds the last ID assigned, which is the one that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
