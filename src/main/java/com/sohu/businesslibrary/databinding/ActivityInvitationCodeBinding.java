/*
 * Binds the activity_invitation_code layout to typed fields. inflate creates the view tree from
 * that layout, and bind looks up eleven required child views by id under the given root. It passes
 * them, with the root cast to RelativeLayout, to the private constructor. Both inflate overloads
 * end in bind, so every instance holds non-null references to all eleven children. A layout
 * missing any of them fails with an exception instead of giving a partial binding.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class ActivityInvitationCodeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, so callers get it
   * typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGuanfang;

  @NonNull
  public final UIButton btnInvitationGet;

  @NonNull
  public final UIButton btnShareCode;

  @NonNull
  public final TextView hintInvitationcode;

  @NonNull
  public final EditText invitationcodeEdit;

  @NonNull
  public final LinearLayout llBindSuc;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final RelativeLayout rlBindBefore;

  @NonNull
  public final LinearLayout topDis;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvInviteDesc;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityInvitationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGuanfang, @NonNull UIButton btnInvitationGet,
      @NonNull UIButton btnShareCode, @NonNull TextView hintInvitationcode,
      @NonNull EditText invitationcodeEdit, @NonNull LinearLayout llBindSuc,
      @NonNull UINavigation navigationBar, @NonNull RelativeLayout rlBindBefore,
      @NonNull LinearLayout topDis, @NonNull TextView tvInviteCode, @NonNull TextView tvInviteDesc) {
    this.rootView = rootView;
    this.btnGuanfang = btnGuanfang;
    this.btnInvitationGet = btnInvitationGet;
    this.btnShareCode = btnShareCode;
    this.hintInvitationcode = hintInvitationcode;
    this.invitationcodeEdit = invitationcodeEdit;
    this.llBindSuc = llBindSuc;
    this.navigationBar = navigationBar;
    this.rlBindBefore = rlBindBefore;
    this.topDis = topDis;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteDesc = tvInviteDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  @NonNull
  public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; the parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_invitation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in the order shown; the first one not found ends the search, and
   * its id names the missing view in the exception.
   */
  @NonNull
  public static ActivityInvitationCodeBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it identifies the view
    // that was missing.
    int id;
    // Every successful lookup falls through to the return at the end of this block; any break
    // skips it and reaches the throw below.
    missingId: {
      id = R.id.btn_guanfang;
      TextView btnGuanfang = ViewBindings.findChildViewById(rootView, id);
      if (btnGuanfang == null) {
        break missingId;
      }

      id = R.id.btn_invitation_get;
      UIButton btnInvitationGet = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitationGet == null) {
        break missingId;
      }

      id = R.id.btn_share_code;
      UIButton btnShareCode = ViewBindings.findChildViewById(rootView, id);
      if (btnShareCode == null) {
        break missingId;
      }

      id = R.id.hint_invitationcode;
      TextView hintInvitationcode = ViewBindings.findChildViewById(rootView, id);
      if (hintInvitationcode == null) {
        break missingId;
      }

      id = R.id.invitationcode_edit;
      EditText invitationcodeEdit = ViewBindings.findChildViewById(rootView, id);
      if (invitationcodeEdit == null) {
        break missingId;
      }

      id = R.id.ll_bind_suc;
      LinearLayout llBindSuc = ViewBindings.findChildViewById(rootView, id);
      if (llBindSuc == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rl_bind_before;
      RelativeLayout rlBindBefore = ViewBindings.findChildViewById(rootView, id);
      if (rlBindBefore == null) {
        break missingId;
      }

      id = R.id.top_dis;
      LinearLayout topDis = ViewBindings.findChildViewById(rootView, id);
      if (topDis == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      TextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_desc;
      TextView tvInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteDesc == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityInvitationCodeBinding((RelativeLayout) rootView, btnGuanfang,
          btnInvitationGet, btnShareCode, hintInvitationcode, invitationcodeEdit, llBindSuc,
          navigationBar, rlBindBefore, topDis, tvInviteCode, tvInviteDesc);
    }
    // Turns the numeric id into its resource name, so the message names the view instead of giving
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
