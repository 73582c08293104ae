/*
 * Gives typed access to the three text views of the bet_user_item_info layout under a
 * RelativeLayout root. inflate builds the layout and passes the root to bind, which requires each
 * text view by id and throws naming the first one it cannot find.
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

public final class BetUserItemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rankCount;

  @NonNull
  public final TextView rankIndex;

  @NonNull
  public final TextView rankUserNickname;

  private BetUserItemInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView rankCount,
      @NonNull TextView rankIndex, @NonNull TextView rankUserNickname) {
    this.rootView = rootView;
    this.rankCount = rankCount;
    this.rankIndex = rankIndex;
    this.rankUserNickname = rankUserNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetUserItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetUserItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done below, and asking to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bet_user_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetUserItemInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookup order is rank_count, rank_index, rank_user_nickname. If rank_index and
      // rank_user_nickname were both absent, rank_index would be named.
      id = R.id.rank_count;
      TextView rankCount = ViewBindings.findChildViewById(rootView, id);
      if (rankCount == null) {
        break missingId;
      }

      id = R.id.rank_index;
      TextView rankIndex = ViewBindings.findChildViewById(rootView, id);
      if (rankIndex == null) {
        break missingId;
      }

      id = R.id.rank_user_nickname;
      TextView rankUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (rankUserNickname == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException, which bypasses
      // the missing-view message.
      return new BetUserItemInfoBinding((RelativeLayout) rootView, rankCount, rankIndex,
          rankUserNickname);
    }
    // id was last set to the id whose lookup returned null, so the resource name identifies the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
