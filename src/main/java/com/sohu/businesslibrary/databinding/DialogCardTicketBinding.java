/*
 * Binds the dialog_card_ticket layout, a LinearLayout root whose six required children are two
 * ImageViews, a RecyclerView, a RelativeLayout, a TextView and a LinearLayout. A binding comes
 * from inflate followed by bind, or from bind alone on an existing tree. bind fails on the first
 * child it cannot find, and the constructor is private and called only after all lookups pass. So
 * every field of a returned binding is non-null.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class DialogCardTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancleDialogIv;

  @NonNull
  public final RecyclerView cardRecycleview;

  @NonNull
  public final RelativeLayout checkActivityLayout;

  @NonNull
  public final TextView checkActivityTv;

  /**
   * Found by the id root_layout below the root, so it is a different LinearLayout from rootView
   * even though both share the type.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView ticketIv;

  private DialogCardTicketBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancleDialogIv, @NonNull RecyclerView cardRecycleview,
      @NonNull RelativeLayout checkActivityLayout, @NonNull TextView checkActivityTv,
      @NonNull LinearLayout rootLayout, @NonNull ImageView ticketIv) {
    this.rootView = rootView;
    this.cancleDialogIv = cancleDialogIv;
    this.cardRecycleview = cardRecycleview;
    this.checkActivityLayout = checkActivityLayout;
    this.checkActivityTv = checkActivityTv;
    this.rootLayout = rootLayout;
    this.ticketIv = ticketIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCardTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false means inflate returns the inflated root, not parent. When
    // attachToParent is true, the root is added by addView instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_card_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardTicketBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in id for the error message.
    int id;
    missingId: {
      id = R.id.cancle_dialog_iv;
      ImageView cancleDialogIv = ViewBindings.findChildViewById(rootView, id);
      if (cancleDialogIv == null) {
        break missingId;
      }

      id = R.id.card_recycleview;
      // The RecyclerView is only located here; this binding sets no adapter or layout manager on
      // it.
      RecyclerView cardRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycleview == null) {
        break missingId;
      }

      id = R.id.check_activity_layout;
      RelativeLayout checkActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkActivityLayout == null) {
        break missingId;
      }

      id = R.id.check_activity_tv;
      TextView checkActivityTv = ViewBindings.findChildViewById(rootView, id);
      if (checkActivityTv == null) {
        break missingId;
      }

      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.ticket_iv;
      ImageView ticketIv = ViewBindings.findChildViewById(rootView, id);
      if (ticketIv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires rootView itself
      // to be a LinearLayout.
      return new DialogCardTicketBinding((LinearLayout) rootView, cancleDialogIv, cardRecycleview,
          checkActivityLayout, checkActivityTv, rootLayout, ticketIv);
    }
    // If cancle_dialog_iv is the first id not found, id still holds R.id.cancle_dialog_iv and the
    // later lookups never run. Only that one name appears in the message, even if other views are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
