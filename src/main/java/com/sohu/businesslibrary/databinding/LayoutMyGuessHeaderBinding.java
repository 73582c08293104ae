/*
 * Gives typed access to the three text views of the guess-header layout: one for count, one for
 * score and one for win rate. inflate builds layout_my_guess_header and hands the root to bind.
 * bind resolves each text view by id and either returns a fully populated binding or throws a
 * NullPointerException that names the first id it could not find.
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
import com.sohu.uilib.widget.UITextView;

public final class LayoutMyGuessHeaderBinding implements ViewBinding {
  /**
   * This field is the same object handed to bind, and getRoot returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UITextView tvMyGuessCount;

  @NonNull
  public final UITextView tvMyGuessScore;

  @NonNull
  public final UITextView tvMyGuessWinRate;

  /**
   * Only bind calls this constructor, and only after all three lookups have returned non-null
   * views.
   */
  private LayoutMyGuessHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull UITextView tvMyGuessCount, @NonNull UITextView tvMyGuessScore,
      @NonNull UITextView tvMyGuessWinRate) {
    this.rootView = rootView;
    this.tvMyGuessCount = tvMyGuessCount;
    this.tvMyGuessScore = tvMyGuessScore;
    this.tvMyGuessWinRate = tvMyGuessWinRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyGuessHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyGuessHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The parent only shapes the layout
    // params, and the addView below attaches the view when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_my_guess_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyGuessHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id before searching, so the error path can report exactly which lookup
    // failed.
    int id;
    missingId: {
      // A break from any of the three checks skips the return and lands on the error path after
      // the block; for example, a missing tv_my_guess_score is reported even if tv_my_guess_count
      // was found.
      id = R.id.tv_my_guess_count;
      UITextView tvMyGuessCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGuessCount == null) {
        break missingId;
      }

      id = R.id.tv_my_guess_score;
      UITextView tvMyGuessScore = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGuessScore == null) {
        break missingId;
      }

      id = R.id.tv_my_guess_win_rate;
      UITextView tvMyGuessWinRate = ViewBindings.findChildViewById(rootView, id);
      if (tvMyGuessWinRate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout and throws ClassCastException
      // otherwise.
      return new LayoutMyGuessHeaderBinding((RelativeLayout) rootView, tvMyGuessCount,
          tvMyGuessScore, tvMyGuessWinRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
