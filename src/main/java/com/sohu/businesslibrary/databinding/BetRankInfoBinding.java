/*
 * Gives typed access to the bet_rank_info layout: a recycler view, a header text and a
 * divider-like view under a RelativeLayout root. inflate builds the layout, then bind requires all
 * three children by id and throws naming the first one it cannot find.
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
import com.sohu.uilib.widget.UIRecyclerView;

public final class BetRankInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UIRecyclerView rankContent;

  @NonNull
  public final TextView rankHeader;

  /**
   * Typed as plain View, so any widget with this id satisfies the binding.
   */
  @NonNull
  public final View yellowLine;

  private BetRankInfoBinding(@NonNull RelativeLayout rootView, @NonNull UIRecyclerView rankContent,
      @NonNull TextView rankHeader, @NonNull View yellowLine) {
    this.rootView = rootView;
    this.rankContent = rankContent;
    this.rankHeader = rankHeader;
    this.yellowLine = yellowLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetRankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetRankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attachment is explicit, and a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.bet_rank_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetRankInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Checks run rank_content, rank_header, then yellow_line; with rank_header and yellow_line
      // both absent, rank_header is reported.
      id = R.id.rank_content;
      UIRecyclerView rankContent = ViewBindings.findChildViewById(rootView, id);
      if (rankContent == null) {
        break missingId;
      }

      id = R.id.rank_header;
      TextView rankHeader = ViewBindings.findChildViewById(rootView, id);
      if (rankHeader == null) {
        break missingId;
      }

      id = R.id.yellow_line;
      // No narrower type is required here, so this lookup fails only when the id is absent
      // entirely.
      View yellowLine = ViewBindings.findChildViewById(rootView, id);
      if (yellowLine == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new BetRankInfoBinding((RelativeLayout) rootView, rankContent, rankHeader, yellowLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
