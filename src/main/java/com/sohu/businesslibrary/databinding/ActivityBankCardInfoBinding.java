/*
 * Binds the bank card info layout: a LinearLayout root holding a navigation bar, three TextViews
 * and two UIButtons, all reached through public final fields. inflate builds the tree from
 * activity_bank_card_info and hands it to bind. bind looks up each of the six children by id and
 * calls the private constructor only when all of them are found; otherwise it throws, so no partly
 * filled binding is ever returned.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class ActivityBankCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UIButton btnConfirmWithdraw;

  @NonNull
  public final UIButton btnUpdateBankCard;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final TextView tvBankCard;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvRealName;

  private ActivityBankCardInfoBinding(@NonNull LinearLayout rootView,
      @NonNull UIButton btnConfirmWithdraw, @NonNull UIButton btnUpdateBankCard,
      @NonNull UINavigation navigationBar, @NonNull TextView tvBankCard,
      @NonNull TextView tvIdentity, @NonNull TextView tvRealName) {
    this.rootView = rootView;
    this.btnConfirmWithdraw = btnConfirmWithdraw;
    this.btnUpdateBankCard = btnUpdateBankCard;
    this.navigationBar = navigationBar;
    this.tvBankCard = tvBankCard;
    this.tvIdentity = tvIdentity;
    this.tvRealName = tvRealName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added afterwards,
    // which requires a non-null parent, and bind still gets the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_bank_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checked in this order: btn_confirm_withdraw, btn_update_bank_card, navigation_bar,
      // tv_bank_card, tv_identity, tv_real_name. Only the first absent one is reported.
      id = R.id.btn_confirm_withdraw;
      UIButton btnConfirmWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmWithdraw == null) {
        break missingId;
      }

      id = R.id.btn_update_bank_card;
      UIButton btnUpdateBankCard = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateBankCard == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tv_bank_card;
      TextView tvBankCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBankCard == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even when all
      // six children were found.
      return new ActivityBankCardInfoBinding((LinearLayout) rootView, btnConfirmWithdraw,
          btnUpdateBankCard, navigationBar, tvBankCard, tvIdentity, tvRealName);
    }
    // For example, if only tv_real_name is absent, every earlier lookup succeeds, id still holds
    // R.id.tv_real_name, and the message ends in id/tv_real_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
