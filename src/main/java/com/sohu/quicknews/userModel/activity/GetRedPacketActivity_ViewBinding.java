/*
 * Connects the withdraw page's eleven annotated view fields to its layout. Construction looks up
 * each id under a root view, type-checks it and assigns it to the activity; unbind releases every
 * one of them. The activity's methods read these fields, so binding must come before any of them
 * is used, and unbind must not be called twice.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.ReboundScrollView;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.UITextView;

public class GetRedPacketActivity_ViewBinding implements Unbinder {
  private GetRedPacketActivity target;

  /**
   * Searching from the decor view covers the whole window, which requires the layout to be
   * inflated into it already.
   */
  public GetRedPacketActivity_ViewBinding(GetRedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or mistyped id for any field throws here, naming that field, so the layout and the
   * field declarations must change together.
   */
  public GetRedPacketActivity_ViewBinding(GetRedPacketActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.moneyTitle = Utils.findRequiredViewAsType(source, R.id.money_title, "field 'moneyTitle'", UITextView.class);
    target.cardPanel = Utils.findRequiredViewAsType(source, R.id.card_panel, "field 'cardPanel'", RelativeLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
    target.redPacketGridView = Utils.findRequiredViewAsType(source, R.id.grid_RedPacket_View, "field 'redPacketGridView'", GridView.class);
    target.parentScrollview = Utils.findRequiredViewAsType(source, R.id.parent_scrollview, "field 'parentScrollview'", ReboundScrollView.class);
    target.cashHint = Utils.findRequiredViewAsType(source, R.id.cash_hint, "field 'cashHint'", ImageView.class);
    target.tvNameAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_name_authentication, "field 'tvNameAuthentication'", TextView.class);
    target.ivNameAuthenticationSign = Utils.findRequiredViewAsType(source, R.id.iv_name_authentication_sign, "field 'ivNameAuthenticationSign'", ImageView.class);
    target.tvBankCardAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_authentication, "field 'tvBankCardAuthentication'", TextView.class);
    target.ivBankCardAuthenticationSign = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_authentication_sign, "field 'ivBankCardAuthenticationSign'", ImageView.class);
  }

  @Override
  public void unbind() {
    GetRedPacketActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call ends in this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that touches these fields on the activity, for example moneyTitle in
    // deductMoney, gets a NullPointerException.
    target.navigationBar = null;
    target.moneyTitle = null;
    target.cardPanel = null;
    target.hintText = null;
    target.redPacketGridView = null;
    target.parentScrollview = null;
    target.cashHint = null;
    target.tvNameAuthentication = null;
    target.ivNameAuthenticationSign = null;
    target.tvBankCardAuthentication = null;
    target.ivBankCardAuthenticationSign = null;
  }
}
