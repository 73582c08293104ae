/*
 * Binds the activity's view fields by resource id, as ButterKnife requires, and releases them
 * again. Either constructor looks up all eleven views under a root view, and unbind sets the same
 * eleven fields back to null.
 */
package com.sohu.quicknews.userModel.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class GetRedPacketDetailsActivity_ViewBinding implements Unbinder {
  private GetRedPacketDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so all lookups search the whole screen.
   */
  public GetRedPacketDetailsActivity_ViewBinding(GetRedPacketDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws when the id is absent or the view has the wrong type, so a layout change
   * that drops one of these ids fails at binding time.
   */
  public GetRedPacketDetailsActivity_ViewBinding(GetRedPacketDetailsActivity target, View source) {
    this.target = target;

    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.redBag = Utils.findRequiredViewAsType(source, R.id.red_bag, "field 'redBag'", ImageView.class);
    // money_title feeds moneyNumber and tv_title feeds moneyTitle; keep these pairings in line
    // with the activity's annotations.
    target.moneyNumber = Utils.findRequiredViewAsType(source, R.id.money_title, "field 'moneyNumber'", TextView.class);
    target.moneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'moneyTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_details, "field 'tvTitle'", TextView.class);
    target.tvTitleDescribe = Utils.findRequiredViewAsType(source, R.id.tv_title_describe, "field 'tvTitleDescribe'", TextView.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'btSubmit'", UIButton.class);
    target.rvWithdrawalsInfo = Utils.findRequiredViewAsType(source, R.id.rv_withdrawals_info, "field 'rvWithdrawalsInfo'", RecyclerView.class);
    target.tvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'tvWechatNumber'", TextView.class);
    target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  /**
   * A second call throws, because target is nulled on the first; clearing the fields stops the
   * activity from holding on to its views.
   */
  @Override
  public void unbind() {
    GetRedPacketDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationBar = null;
    target.redBag = null;
    target.moneyNumber = null;
    target.moneyTitle = null;
    target.tvTitle = null;
    target.tvTitleDescribe = null;
    target.btSubmit = null;
    target.rvWithdrawalsInfo = null;
    target.tvWechatNumber = null;
    target.blankPage = null;
    target.contentLayout = null;
  }
}
