/*
 * Looks up each view that ChoiceLoginTypeActivity declares with @BindView and stores it in the
 * matching field, then clears those fields again on unbind. The constructor does all the lookups
 * at once, and unbind drops the target first, so a second unbind throws.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class ChoiceLoginTypeActivity_ViewBinding implements Unbinder {
  private ChoiceLoginTypeActivity target;

  public ChoiceLoginTypeActivity_ViewBinding(ChoiceLoginTypeActivity target) {
    // Uses the activity's window decor view as the root, so the layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceLoginTypeActivity_ViewBinding(ChoiceLoginTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the stated
    // class.
    target.liabilityExemption = Utils.findRequiredViewAsType(source, R.id.liability_exemption, "field 'liabilityExemption'", TextView.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeImageView'", ImageView.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    target.flWeixinLoginContainer = Utils.findRequiredViewAsType(source, R.id.fl_weixin_login_container, "field 'flWeixinLoginContainer'", FrameLayout.class);
    target.flPhoneLoginContainer = Utils.findRequiredViewAsType(source, R.id.fl_phone_login_container, "field 'flPhoneLoginContainer'", FrameLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChoiceLoginTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above instead of
    // clearing the fields a second time.
    this.target = null;

    target.liabilityExemption = null;
    target.closeImageView = null;
    target.tvLoginTips = null;
    target.flWeixinLoginContainer = null;
    target.flPhoneLoginContainer = null;
    target.ivHeader = null;
  }
}
