/*
 * Binds the fragment_home_guess layout to its RelativeLayout root, a recycler list, a blank-page
 * view and a refresh message view. inflate and bind together ensure a returned binding has all
 * three children. bind checks them in a fixed order and throws, naming the first missing one.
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
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;

public final class FragmentHomeGuessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SohuRecyclerView guessList;

  /**
   * Resolved by the guess_ui_blank id and cast to UIBlankPage; any other class under that id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final UIBlankPage guessUiBlank;

  @NonNull
  public final TextView refreshToast;

  private FragmentHomeGuessBinding(@NonNull RelativeLayout rootView,
      @NonNull SohuRecyclerView guessList, @NonNull UIBlankPage guessUiBlank,
      @NonNull TextView refreshToast) {
    this.rootView = rootView;
    this.guessList = guessList;
    this.guessUiBlank = guessUiBlank;
    this.refreshToast = refreshToast;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and addView attaches separately, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeGuessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run guess_list, guess_ui_blank, then refresh_toast. On an early break, id holds the
    // one that came back null.
    missingId: {
      id = R.id.guess_list;
      SohuRecyclerView guessList = ViewBindings.findChildViewById(rootView, id);
      if (guessList == null) {
        break missingId;
      }

      id = R.id.guess_ui_blank;
      UIBlankPage guessUiBlank = ViewBindings.findChildViewById(rootView, id);
      if (guessUiBlank == null) {
        break missingId;
      }

      id = R.id.refresh_toast;
      TextView refreshToast = ViewBindings.findChildViewById(rootView, id);
      if (refreshToast == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragmentHomeGuessBinding((RelativeLayout) rootView, guessList, guessUiBlank,
          refreshToast);
    }
    // For example, if guess_ui_blank is missing, guess_list has already passed, and the message
    // names guess_ui_blank in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
