/*
 * Binds WithdrawActivity's six @BindView fields to views found under a source view, and clears
 * them again on unbind. The one-argument constructor uses the activity's decor view as the source,
 * so the content view must already be set, or the required lookups fail.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class WithdrawActivity_ViewBinding implements Unbinder {

    private WithdrawActivity target;

    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WithdrawActivity_ViewBinding(WithdrawActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another type, naming the field in the
        // message; the header views are absent because initView finds them itself.
        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
        target.btnWithdraw = Utils.findRequiredViewAsType(source, R.id.btn_withdraw, "field 'btnWithdraw'", UIButton.class);
        target.tvWithdrawRules = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_rules, "field 'tvWithdrawRules'", TextView.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", SohuRecyclerView.class);
        target.blankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'blankPage'", UIBlankPage.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind throws; target is cleared first so the binding stops holding the
        // activity, then each bound field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.btnWithdraw = null;
        target.tvWithdrawRules = null;
        target.recycleview = null;
        target.blankPage = null;
        target.rlContainer = null;
    }
}
