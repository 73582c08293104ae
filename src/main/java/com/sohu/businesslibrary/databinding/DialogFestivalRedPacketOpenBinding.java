/*
 * Binds the dialog_festival_red_packet_open layout, a ConstraintLayout root with two required
 * ImageViews. inflate produces the tree, and bind looks up mCloseBtn and then mRedPacketIv. bind
 * throws NullPointerException naming whichever is missing first.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class DialogFestivalRedPacketOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id R.id.mCloseBtn with DialogFestivalRedPacketResultBinding. Each lookup is scoped
   * to its own binding's root, so the two never collide.
   */
  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final ImageView mRedPacketIv;

  private DialogFestivalRedPacketOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mCloseBtn, @NonNull ImageView mRedPacketIv) {
    this.rootView = rootView;
    this.mCloseBtn = mCloseBtn;
    this.mRedPacketIv = mRedPacketIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFestivalRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFestivalRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, and parent only lends layout
    // params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_festival_red_packet_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFestivalRedPacketOpenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in id for the error message.
    int id;
    missingId: {
      id = R.id.mCloseBtn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mRedPacketIv;
      ImageView mRedPacketIv = ViewBindings.findChildViewById(rootView, id);
      if (mRedPacketIv == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogFestivalRedPacketOpenBinding((ConstraintLayout) rootView, mCloseBtn,
          mRedPacketIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
