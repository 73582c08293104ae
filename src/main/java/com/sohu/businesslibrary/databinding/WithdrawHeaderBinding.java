/*
 * Binds the withdraw_header layout: a text view, tv_current_cash, and two WithdrawItemView
 * children, withdraw_bank_card_item and withdraw_wechat_item, under a LinearLayout root. The field
 * names drop the tv and withdraw prefixes. As in the other bindings, inflate creates the tree and
 * optionally attaches it, and bind verifies every child before a binding exists.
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
import com.sohu.quicknews.articleModel.iView.WithdrawItemView;

public final class WithdrawHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView currentCashText;

  /**
   * Declared with a project view class, so the layout element under this id must be that class or
   * a subclass for findChildViewById's generic result to be assigned without a ClassCastException.
   */
  @NonNull
  public final WithdrawItemView bankCardItem;

  @NonNull
  public final WithdrawItemView wechatItem;

  private WithdrawHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCurrentCash,
      @NonNull WithdrawItemView withdrawBankCardItem, @NonNull WithdrawItemView withdrawWechatItem) {
    this.root = rootView;
    this.currentCashText = tvCurrentCash;
    this.bankCardItem = withdrawBankCardItem;
    this.wechatItem = withdrawWechatItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_current_cash;
      TextView tvCurrentCash = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCash == null) {
        break missingId;
      }

      id = R.id.withdraw_bank_card_item;
      // The result is cast to WithdrawItemView on assignment, so a view of another class under
      // this id throws ClassCastException instead of taking the missing-id path.
      WithdrawItemView withdrawBankCardItem = ViewBindings.findChildViewById(rootView, id);
      if (withdrawBankCardItem == null) {
        break missingId;
      }

      id = R.id.withdraw_wechat_item;
      WithdrawItemView withdrawWechatItem = ViewBindings.findChildViewById(rootView, id);
      if (withdrawWechatItem == null) {
        break missingId;
      }

      return new WithdrawHeaderBinding((LinearLayout) rootView, tvCurrentCash, withdrawBankCardItem,
          withdrawWechatItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
