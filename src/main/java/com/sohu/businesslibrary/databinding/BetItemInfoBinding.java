/*
 * Gives typed access to the two text views of the bet_item_info layout under a RelativeLayout
 * root. inflate builds the layout, then bind requires both views and throws on the first one it
 * cannot find.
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

public final class BetItemInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView betDate;

  @NonNull
  public final TextView betOption;

  private BetItemInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView betDate,
      @NonNull TextView betOption) {
    this.rootView = rootView;
    this.betDate = betDate;
    this.betOption = betOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BetItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BetItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; attaching is explicit below, and requesting it
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bet_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BetItemInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // bet_date is checked before bet_option, so if both are absent the exception names bet_date.
      id = R.id.bet_date;
      TextView betDate = ViewBindings.findChildViewById(rootView, id);
      if (betDate == null) {
        break missingId;
      }

      id = R.id.bet_option;
      TextView betOption = ViewBindings.findChildViewById(rootView, id);
      if (betOption == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new BetItemInfoBinding((RelativeLayout) rootView, betDate, betOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
