/*
 * Connects InvitationCodeActivity's eleven view fields to the views with matching ids, and clears
 * them again on unbind. All lookups happen in the constructor, and the one-argument form searches
 * under the window's decor view. Each lookup throws if its id is missing or the view has another
 * type. unbind() first nulls the stored target, so a second call throws IllegalStateException. It
 * then nulls every bound field, so the activity no longer holds references to its views.
 */
package com.sohu.quicknews.userModel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    // Searches under the decor view, so the activity's content view must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target, View source) {
    this.target = target;

    // Each field's type must match its layout: for example, rl_bind_before must be a
    // RelativeLayout and navigation_bar a UINavigation, or the lookup throws.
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
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // target is set to null just after this check, so calling unbind twice always ends in this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound in the constructor, including inviteDesc.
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
