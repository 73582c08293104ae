/*
 * Binds the vote footer layout: two text views and an image found by id, plus the root layout,
 * which also fills the rlNoVote field. inflate builds layout_no_vote_footer and calls bind. bind
 * stops at the first missing child with a NullPointerException naming its id, and otherwise
 * returns an instance that holds all five views.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutNoVoteFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView noVote;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to it rather than
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rlNoVote;

  @NonNull
  public final ImageView trumpet;

  @NonNull
  public final TextView tvVote;

  private LayoutNoVoteFooterBinding(@NonNull RelativeLayout rootView, @NonNull TextView noVote,
      @NonNull RelativeLayout rlNoVote, @NonNull ImageView trumpet, @NonNull TextView tvVote) {
    this.rootView = rootView;
    this.noVote = noVote;
    this.rlNoVote = rlNoVote;
    this.trumpet = trumpet;
    this.tvVote = tvVote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoVoteFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoVoteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView. Inflating with attachToRoot
    // false keeps attaching to that single explicit call.
    View root = inflater.inflate(R.layout.layout_no_vote_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoVoteFooterBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; the rlNoVote step does not change it.
    int id;
    missingId: {
      id = R.id.no_vote;
      TextView noVote = ViewBindings.findChildViewById(rootView, id);
      if (noVote == null) {
        break missingId;
      }

      // The root itself serves as rlNoVote, so no child lookup or missing-id check applies to it.
      // A non-RelativeLayout root fails here with ClassCastException before trumpet is searched.
      RelativeLayout rlNoVote = (RelativeLayout) rootView;

      id = R.id.trumpet;
      ImageView trumpet = ViewBindings.findChildViewById(rootView, id);
      if (trumpet == null) {
        break missingId;
      }

      id = R.id.tv_vote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      // rootView and rlNoVote receive the same object.
      return new LayoutNoVoteFooterBinding((RelativeLayout) rootView, noVote, rlNoVote, trumpet,
          tvVote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
