/*
 * Looks up eleven views by id under a root view and assigns each one to a field of an
 * InvitationCodeActivity, then clears them all again on unbind. The one-argument constructor uses
 * the activity window's decor view as that root, so the activity must already have its content
 * set. Each lookup fails with an exception that names the field if the id is missing or the view
 * has a different type. Binding and unbinding are paired, and unbind may run only once per
 * binding.
 */
package com.sohu.businesslibrary.userModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Delegates with the whole window tree as the search root, so an id is found anywhere in the
    // content set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target, View source) {
    this.target = target;

    // The field name goes into each lookup's message, so a failed lookup reports which field has
    // no view.
    target.bindRoot = Utils.findRequiredViewAsType(source, R.id.rl_bind_before, "field 'bindRoot'", RelativeLayout.class);
    target.bindSuc = Utils.findRequiredViewAsType(source, R.id.ll_bind_suc, "field 'bindSuc'", LinearLayout.class);
    target.topRoot = Utils.findRequiredViewAsType(source, R.id.top_dis, "field 'topRoot'", LinearLayout.class);

    target.invitationcodeEdit = Utils.findRequiredViewAsType(source, R.id.invitationcode_edit, "field 'invitationcodeEdit'", EditText.class);
    target.btnInvitationGet = Utils.findRequiredViewAsType(source, R.id.btn_invitation_get, "field 'btnInvitationGet'", UIButton.class);
    target.hintInvitationCode = Utils.findRequiredViewAsType(source, R.id.hint_invitationcode, "field 'hintInvitationCode'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.btnShareCode = Utils.findRequiredViewAsType(source, R.id.btn_share_code, "field 'btnShareCode'", UIButton.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvCode'", TextView.class);
    target.btnGuanFangCode = Utils.findRequiredViewAsType(source, R.id.btn_guanfang, "field 'btnGuanFangCode'", TextView.class);
    target.inviteDesc = Utils.findRequiredViewAsType(source, R.id.tv_invite_desc, "field 'inviteDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // The target field also acts as a guard: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references into the view tree, so these fields must
    // not be read after unbind.
    target.bindRoot = null;
    target.bindSuc = null;
    target.topRoot = null;
    target.invitationcodeEdit = null;
    target.btnInvitationGet = null;
    target.hintInvitationCode = null;
    target.navigationBar = null;
    target.btnShareCode = null;
    target.tvCode = null;
    target.btnGuanFangCode = null;
    target.inviteDesc = null;
  }
}
