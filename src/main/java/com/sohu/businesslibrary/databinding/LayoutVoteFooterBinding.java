/*
 * Inflates or wraps the layout_vote_footer layout and holds typed references to its views, so
 * callers avoid repeated id lookups. Both inflate overloads lead into bind. bind looks up seven
 * required children in a fixed order, wraps one of them in a nested LayoutNoVoteFooterBinding, and
 * builds the holder only when every lookup succeeds. A missing child ends in a
 * NullPointerException naming that child's resource entry. A root that is not a FrameLayout fails
 * on the cast.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutVoteFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Holds a nested binding rather than a raw view; its root is the view found under rl_no_vote.
   */
  @NonNull
  public final LayoutNoVoteFooterBinding noVoteBinding;

  @NonNull
  public final RelativeLayout voteLayout;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  private LayoutVoteFooterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull LayoutNoVoteFooterBinding rlNoVote, @NonNull RelativeLayout rlVote,
      @NonNull TextView tvComment, @NonNull TextView tvMore, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarImage = ivAvatar;
    this.noVoteBinding = rlNoVote;
    this.voteLayout = rlVote;
    this.commentText = tvComment;
    this.moreText = tvMore;
    this.nameText = tvName;
    this.timeText = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and any layout params it would take
    // from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false so the parent can supply layout params, then
    // attaches explicitly below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vote_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteFooterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_no_vote;
      View rlNoVote = ViewBindings.findChildViewById(rootView, id);
      if (rlNoVote == null) {
        break missingId;
      }
      // The nested bind runs before rl_vote is looked up, so anything it throws happens before the
      // remaining checks here.
      LayoutNoVoteFooterBinding binding_rlNoVote = LayoutNoVoteFooterBinding.bind(rlNoVote);

      id = R.id.rl_vote;
      RelativeLayout rlVote = ViewBindings.findChildViewById(rootView, id);
      if (rlVote == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new LayoutVoteFooterBinding((FrameLayout) rootView, ivAvatar, binding_rlNoVote,
          rlVote, tvComment, tvMore, tvName, tvTime);
    }
    // For example, if iv_avatar is found but rl_no_vote is not, id still holds R.id.rl_no_vote and
    // getResourceName turns it into its full package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
